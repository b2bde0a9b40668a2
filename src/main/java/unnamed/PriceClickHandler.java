package unnamed;

import android.view.View;

import com.alvania.book.business.vip.adapter.PriceAdapterViewHolder;

/**
 * Click listener of one price card: hands the card's position to its holder.
 */
public class PriceClickHandler implements View.OnClickListener {
    private final PriceAdapterViewHolder holder;
    private final int position;

    public PriceClickHandler(PriceAdapterViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.dispatchItemClick(position, v);
    }
}
