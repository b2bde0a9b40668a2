package unnamed;

import android.view.View;

import com.alvania.book.business.vip.VipHomeActivity;

/**
 * Click listener of the compensation entry on the VIP home page.
 */
public class PayBackClickListener implements View.OnClickListener {
    private final VipHomeActivity activity;

    public PayBackClickListener(VipHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPayBackClick(v);
    }
}
