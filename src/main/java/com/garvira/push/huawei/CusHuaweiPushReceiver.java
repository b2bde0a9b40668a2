/*
 * Huawei push receiver that refreshes the launcher badge from NPushManager's init config whenever
 * a push message arrives, leaving the message bytes unread. A non-empty token is saved locally
 * under "huawei_token" and uploaded with source "huawei"; an empty token is only logged.
 */
package com.garvira.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.base.badge.thirdsdk.push.util.BadgeUtil;
import com.huawei.hms.support.api.push.PushReceiver;
import com.garvira.model.UserCenterRepository;
import com.garvira.push.NPushManager;
import com.garvira.push.util.PushUtil;

public class CusHuaweiPushReceiver extends PushReceiver {
    private static final String TAG = CusHuaweiPushReceiver.class.getSimpleName();

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        BadgeUtil.setBadge(context, NPushManager.getInstance().getInitConfig().getBadgeCount(), NPushManager.getInstance().getInitConfig().getLauncherClass());
    }


    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Log.i(TAG, "get token = " + token);
        if (!TextUtils.isEmpty(token)) {
            PushUtil.savePushInfo(context, token, "huawei_token");
            UserCenterRepository.getInstance().uploadPushToken("", token, "huawei");
        }
    }
}
