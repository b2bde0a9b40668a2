/*
 * Gives pager pages a fixed setup order: the view is inflated from getLayoutId without attaching
 * it to the container, then initView, initListener and initData run in that order before created
 * is set. Both onViewCreated and a visible hint go through tryLazyLoad, so lazyLoad fires on
 * whichever comes last. onDestroyView clears both flags, so a recreated view loads again. The page
 * stays on the default EventBus from onCreate to onDestroy, even while its view is gone.
 */
package com.alvania.book.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvania.book.event.EventBusCarrier;
import com.base.common.tools.system.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's pager pages: inflates getLayoutId(), then calls initView, initListener and
 * initData on the new view. lazyLoad runs once, the first time the page is both created and
 * visible to the user; onVisible/onInvisible follow the pager's visibility hint. EventBusCarrier
 * posts arrive in onHandleEvent while the page exists.
 */
public abstract class BaseFragment extends Fragment {
    public Activity hostActivity;
    /**
     * getClass() gives the runtime subclass, so both names hold the concrete page's simple name.
     */
    public String baseName = getClass().getSimpleName();
    public String tag = baseName;
    /** True once the view exists and initView/initListener/initData have run. */
    public boolean created;
    private boolean loaded;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initListener(View view);

    public abstract void initData(View view);

    public abstract void lazyLoad();

    public abstract void onVisible();

    public abstract void onInvisible();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context fails this cast with
        // ClassCastException.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a class with no public @Subscribe method; onHandleEvent gives every
        // subclass one.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener(view);
        initData(view);
        created = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can send this hint before onViewCreated, so onVisible may run with no view
        // yet; tryLazyLoad then waits for created.
        if (isVisibleToUser) {
            onVisible();
            tryLazyLoad();
        } else {
            onInvisible();
        }
    }

    private void tryLazyLoad() {
        if (created && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        created = false;
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleEvent(EventBusCarrier carrier) {
    }

    public void showPermissionTip(String msg) {
        ToastManager.showToast(hostActivity, msg);
    }
}
