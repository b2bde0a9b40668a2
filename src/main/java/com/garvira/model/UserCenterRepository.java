package com.garvira.model;

import android.app.Application;
import android.util.Log;

import com.base.common.arch.http.HttpRequestManager;
import com.garvira.push.util.ContextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The user centre's push endpoint: uploads a push token so the push server can reach this device.
 */
public class UserCenterRepository {
    private static final String TAG = "UserCenterRepository";
    public static final String UPLOAD_PUSH_TOKEN_URL = "https://push-api.example/push/token/upload";

    private static final UserCenterRepository INSTANCE = new UserCenterRepository();

    public static UserCenterRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the token of one push vendor ("getui", "huawei") for the user (may be empty) and the
     * app's package. Runs in the background; a failure is only logged.
     */
    public void uploadPushToken(String userId, String token, String vendor) {
        Application app = ContextUtils.getApplication();
        FormBody.Builder body = new FormBody.Builder()
                .add("userId", userId == null ? "" : userId)
                .add("token", token)
                .add("vendor", vendor);
        if (app != null) {
            body.add("pkg", app.getPackageName());
        }
        Request request = new Request.Builder()
                .url(HttpRequestManager.resolveUrl(UPLOAD_PUSH_TOKEN_URL))
                .post(body.build())
                .build();
        HttpRequestManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload push token failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "upload push token: " + response.code());
                response.close();
            }
        });
    }
}
