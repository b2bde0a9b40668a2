package unnamed;

import android.view.View;

import com.alvania.book.business.vip.adapter.PayTypeAdapterViewHolder;

/**
 * Click listener of one pay-way row: hands the row's position to its holder.
 */
public class PayTypeClickHandler implements View.OnClickListener {
    private final PayTypeAdapterViewHolder holder;
    private final int position;

    public PayTypeClickHandler(PayTypeAdapterViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.dispatchItemClick(position, v);
    }
}
