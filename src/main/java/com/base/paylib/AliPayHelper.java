/*
 * Runs an Alipay payment off the main thread and turns the SDK's result map into one of three
 * callback calls on the main thread. pay stores the callback in a field, starts a worker thread
 * that calls PayTask.payV2, and posts the result map to handler under SDK_PAY_FLAG. handleMessage
 * reads resultStatus and calls onSuccess, cancel or onFailure. The handler reports to whatever
 * callback the most recent pay call stored.
 */
package com.base.paylib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayHelper {
    public static final String TAG = AliPayHelper.class.getSimpleName();
    /**
     * Message "what" code that marks the posted payment result. handleMessage ignores messages
     * with any other code.
     */
    public static final int SDK_PAY_FLAG = 1002;

    public static AliPayHelper newInstance() {
        return new AliPayHelper();
    }

    /**
     * Overwritten by each pay call and read by the handler when the result arrives. If it is null,
     * the result is only logged.
     */
    public AliPayCallBack callBack;

    /**
     * 阿里支付回调
     */
    public interface AliPayCallBack {
        void onSuccess();

        void onFailure();

        void cancel();
    }

    /**
     * The handler is bound to the main looper, so the callback runs on the UI thread even though
     * the result is posted from the worker thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i(TAG, resultStatus);
                    String result;
                    // "9000" means success and "6001" means cancelled. Any other status, including
                    // null, goes to onFailure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        result = "支付成功";
                    } else if ("6001".equals(resultStatus)) {
                        if (callBack != null) {
                            callBack.cancel();
                        }
                        result = "您取消了支付";
                    } else {
                        // 其他值就可以判断为支付失败， 或者系统返回的错误
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                        result = "支付失败";
                    }
                    Log.i(TAG, "result : " + result);
                    break;

                }
            }
        }
    };

    public void pay(final String orderInfo, final Activity activity, AliPayCallBack callBack) {

        this.callBack = callBack;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The call runs on the worker thread started below, so the main thread is not held
                // while the SDK handles the order.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Handing the message to the main-looper handler moves the result from the worker
                // thread back to the UI thread.
                handler.sendMessage(msg);
            }
        };
        // 在子线程中异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
