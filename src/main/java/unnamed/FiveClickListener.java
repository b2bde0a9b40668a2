package unnamed;

import android.view.View;

import com.alvania.book.business.vip.VipHomeActivity;

/**
 * Click listener of the 500-question entry on the VIP home page.
 */
public class FiveClickListener implements View.OnClickListener {
    private final VipHomeActivity activity;

    public FiveClickListener(VipHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFiveClick(v);
    }
}
