package com.alvania.book.phonecall;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Follows the phone's call state while a consult call is made from the school banner: started
 * before the dialler opens, it stops itself once a call has been picked up and hung up again.
 */
public class PhoneStatesService extends Service {
    private TelephonyManager telephonyManager;
    private boolean inCall;
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                inCall = true;
            } else if (state == TelephonyManager.CALL_STATE_IDLE && inCall) {
                inCall = false;
                stopSelf();
            }
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, PhoneStatesService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onDestroy() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
