package com.qk.sdk.login.internal.phone;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.qk.sdk.login.R;

/**
 * The frame of the SDK's phone pages: the step fragments go in lo_fragment_container, the
 * agreement box (cb_assignment) sits in ll_protocol. The result goes back through the Messenger
 * the caller put in "LoginSdk.EXTRAS_MESSENGER".
 */
public class BasePhoneActivity extends FragmentActivity {
    public static final String EXTRAS_MESSENGER = "LoginSdk.EXTRAS_MESSENGER";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lo_activity_phone);
    }

    public void sendResult(int resultCode, Object data) {
        Messenger messenger = getIntent() == null ? null : (Messenger) getIntent().getParcelableExtra(EXTRAS_MESSENGER);
        if (messenger == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = resultCode;
        message.obj = data;
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
