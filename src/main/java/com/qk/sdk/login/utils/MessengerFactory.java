package com.qk.sdk.login.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

/**
 * A Messenger whose messages reach the callback on the main thread: how the SDK's pages hand their
 * result back to the call that opened them.
 */
public class MessengerFactory {
    public static Messenger create(Handler.Callback callback) {
        return new Messenger(new Handler(Looper.getMainLooper(), callback));
    }
}
