package unnamed;

import com.alvania.book.business.vip.VipActivity;

/**
 * Runs a moment after a VIP payment succeeds: reloads the membership info of the purchase page.
 */
public class PaySuccessDelayTask implements Runnable {
    private final VipActivity activity;

    public PaySuccessDelayTask(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshVipInfo();
    }
}
