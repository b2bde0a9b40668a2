/*
 * Starts PhoneBindActivity with the user info and a messenger whose handler turns the activity's
 * replies into BindResultCallback calls.
 */
package com.qk.sdk.login.internal.phone.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.qk.sdk.login.BindResultCallback;
import com.qk.sdk.login.LoginUiConfig;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.internal.BindInterface;
import com.qk.sdk.login.utils.MessengerFactory;

public class PhoneBindImpl implements BindInterface {
    @Override
    public void bind(Activity activity, @NonNull final LoginSdkUserInfo userInfo, final LoginUiConfig uiConfig, @NonNull final BindResultCallback callback) {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        intent.putExtra("LoginSdk.EXTRAS_MESSENGER", MessengerFactory.create(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // When what is 2 and obj is set, the handler calls onSuccess(7000, user info).
                // When what is -1, control falls through to the check below, so an ErrResult gives
                // onFailure(7001, its message). Any other what returns false with no callback.
                switch (msg.what) {
                    case -1:
                        break;
                    case 2:
                        // A null obj under what 2 breaks out to the ErrResult check, which then
                        // fails and returns false.
                        if (msg.obj != null) {
                            callback.onSuccess(7000, (LoginSdkUserInfo) msg.obj);
                            return true;
                        }
                        break;
                    default:
                        return false;
                }

                if (msg.obj instanceof ErrResult) {
                    ErrResult errorResult = (ErrResult) msg.obj;
                    callback.onFailure(7001, errorResult.errorMessage);
                    return true;
                }
                return false;
            }
        }));
        intent.putExtra(PhoneBindActivity.EXTRAS_USER_INFO, userInfo);
        activity.startActivity(intent);
    }
}
