package com.qk.sdk.login.event;

import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.QkSdkEventListener;

/**
 * Tells the listener of the current SDK page about user actions and the requests they send.
 */
public class EventSender {

    public static void sendEvent(int eventId) {
        QkSdkEventListener listener = LoginSdk.getInstance().mCurrentPageListener;
        if (listener != null) {
            listener.onEvent(eventId);
        }
    }

    public static void sendRequestEvent(int requestId) {
        QkSdkEventListener listener = LoginSdk.getInstance().mCurrentPageListener;
        if (listener != null) {
            listener.onRequest(requestId);
        }
    }
}
