/*
 * Starts PhoneLoginActivity with a Messenger from MessengerFactory that carries the page's answers
 * back to the callback. A message with what 2 and a LoginSdkUserInfo becomes onSuccess with 1000.
 * Any message whose obj is an ErrResult becomes onFailure with that error's code and text,
 * whatever its what. Anything else is left unhandled.
 */
package com.qk.sdk.login.internal.phone.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qk.sdk.login.LoginResultCallback;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.config.SupportFeatureConfig;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.LoginInterface;
import com.qk.sdk.login.internal.phone.BasePhoneActivity;
import com.qk.sdk.login.utils.MessengerFactory;

/**
 * Phone-code login: opens PhoneLoginActivity; its result 2 with the user is a success (1000), an
 * ErrResult a failure with its code.
 */
public class PhoneLoginImpl implements LoginInterface {
    public final SupportFeatureConfig featureConfig;

    public PhoneLoginImpl(SupportFeatureConfig featureConfig) {
        this.featureConfig = featureConfig;
    }

    /**
     * Empty: this login way has nothing to initialise.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void login(Activity activity, final LoginResultCallback callback) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra(BasePhoneActivity.EXTRAS_MESSENGER, MessengerFactory.create(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The what check comes first. For example, an ErrResult sent with result code -1,
                // as showError does, skips this branch and ends in onFailure.
                if (msg.what == 2 && msg.obj instanceof LoginSdkUserInfo) {
                    callback.onSuccess(1000, (LoginSdkUserInfo) msg.obj);
                    return true;
                }
                if (msg.obj instanceof ErrResult) {
                    callback.onFailure(((ErrResult) msg.obj).errorCode, ((ErrResult) msg.obj).errorMessage);
                    return true;
                }
                // Returning false tells the Handler that this callback didn't consume the message.
                return false;
            }
        }));
        activity.startActivity(intent);
    }
}
