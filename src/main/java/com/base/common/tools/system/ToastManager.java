/*
 * Shows toasts only while ActivityUtil.isActivityAlive accepts the context, and builds wrapped
 * toasts that can be shown later from the main thread. On load it looks up, by reflection, Toast's
 * private mTN field and the mHandler field inside it. hookToast uses them to swap that handler for
 * a SafelyHandlerWrapper, which prints exceptions thrown while the toast's messages are handled
 * instead of passing them on. showToast falls back to makeToastWrapper on the main looper when
 * creating the toast directly throws.
 */
package com.base.common.tools.system;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast管理
 */
public class ToastManager {
    /**
     * Both fields stay null if the lookup fails; hookToast then fails inside its catch, and the
     * toast keeps its own handler.
     */
    public static Field tnField;
    public static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通Toast
     */
    public static void showToast(Context context, String text) {
        if (!ActivityUtil.isActivityAlive(context)) {
            return;
        }
        try {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.show();
        } catch (Exception e) {
            // Toast.makeText throws on a thread without a Looper, so the toast is made and shown
            // on the main thread and the calling thread goes on.
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastWrapper toastWrapper = ToastManager.makeToastWrapper(context, text, Toast.LENGTH_SHORT);
                // ToastWrapper.show repeats the alive check when the posted task runs, because the
                // context may have died in the meantime.
                toastWrapper.show();
            });
        }
    }

    /**
     * 居中提示
     */
    public static void showCenterView(Context context, View view) {
        if (!ActivityUtil.isActivityAlive(context)) {
            return;
        }
        try {
            // Shown with a custom view at the screen centre for LENGTH_LONG; errors are printed
            // rather than thrown.
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 底部弹出View
     */
    public static void showViewToast(Context context, View view) {
        // Defaults to 16 dp above the bottom edge.
        showViewToast(context, view, 16);
    }

    public static void showViewToast(Context context, View view, int bottomDp) {
        if (!ActivityUtil.isActivityAlive(context)) {
            return;
        }
        try {
            Toast toast = new Toast(context);
            // bottomDp is converted to pixels with ViewUtil.dpToPx before it is used as the y
            // offset.
            toast.setGravity(Gravity.BOTTOM, 0, ViewUtil.dpToPx(context, bottomDp));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 多用于后台线程里的toast提示
     */
    public static ToastWrapper makeToastWrapper(Context context, CharSequence text, int duration) {
        // Toast.makeText needs a Looper on the calling thread, so this must run on such a thread,
        // for example the main thread.
        Toast toast = Toast.makeText(context, text, duration);
        toast.setText(text);
        hookToast(toast);
        ToastWrapper wrapper = new ToastWrapper();
        wrapper.toast = toast;
        wrapper.context = context;
        return wrapper;
    }

    public static ToastWrapper makeToastWrapper(Context context, int resId, int duration) {
        return makeToastWrapper(context, context.getResources().getText(resId), duration);
    }

    public static void hookToast(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // The original handler is kept inside the wrapper, which forwards handleMessage to it.
            handlerField.set(tn, new SafelyHandlerWrapper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 包装toast
     */
    public static class ToastWrapper {
        public Context context;
        public Toast toast;

        public void show() {
            if (toast != null && ActivityUtil.isActivityAlive(context)) {
                toast.show();
            }
        }
    }

    /**
     * hook toast里面的handler
     */
    public static class SafelyHandlerWrapper extends Handler {
        public Handler targetHandler;

        /**
         * The no-argument Handler constructor binds this wrapper to the calling thread's Looper.
         */
        public SafelyHandlerWrapper(Handler targetHandler) {
            this.targetHandler = targetHandler;
        }

        /**
         * Catches exceptions from the whole dispatch, including posted Runnables, which do not go
         * through handleMessage.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                targetHandler.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
