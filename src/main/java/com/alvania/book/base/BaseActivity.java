package com.alvania.book.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alvania.book.event.EventBusCarrier;
import com.base.common.tools.system.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: sets the layout named by getLayoutId() in onCreate, so subclasses
 * can look up views right after super.onCreate, and receives EventBusCarrier posts in
 * onHandleEvent while the screen exists.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every EventBusCarrier posted on EventBus; subclasses override it to act on the
     * types they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleEvent(EventBusCarrier carrier) {
    }

    public void showToast(String msg) {
        ToastManager.showToast(this, msg);
    }
}
