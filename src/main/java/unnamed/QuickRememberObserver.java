package unnamed;

import android.arch.lifecycle.Observer;

import com.alvania.book.business.vip.VipQuickRememberActivity;

/**
 * Follows the subject chosen on the VIP home page (VipEventModel.kemuType) on the quick-remember
 * page.
 */
public class QuickRememberObserver implements Observer<String> {
    private final VipQuickRememberActivity activity;

    public QuickRememberObserver(VipQuickRememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String subject) {
        activity.setSubject(subject);
    }
}
