package unnamed;

import android.view.View;

import com.alvania.book.choose.ChooseActivity;

/**
 * Click listener of the truck row on the choice screen: selects the truck licence type.
 */
public class TruckClickListener implements View.OnClickListener {
    private final ChooseActivity activity;

    public TruckClickListener(ChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTruckClick(v);
    }
}
