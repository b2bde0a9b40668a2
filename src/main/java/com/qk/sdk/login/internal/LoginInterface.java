/*
 * Contract shared by the login ways shown here: init takes a Context, and login starts from an
 * Activity and reports through a LoginResultCallback.
 */
package com.qk.sdk.login.internal;

import android.app.Activity;
import android.content.Context;

import com.qk.sdk.login.LoginResultCallback;

public interface LoginInterface {
    void init(Context context);

    void login(Activity activity, LoginResultCallback callback);
}
