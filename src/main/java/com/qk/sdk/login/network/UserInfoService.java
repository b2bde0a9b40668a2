/*
 * Wraps the sign-in server's user calls. Three of them send a request's toMap fields through
 * SdkHttp.post, and the avatar upload builds a multipart call itself and passes it to
 * SdkHttp.enqueue, so all four share its envelope handling and error codes.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.base.common.arch.http.HttpRequestManager;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.BaseRequest;
import com.qk.sdk.login.bean.request.UserInfoUpdateRequest;
import com.qk.sdk.login.bean.request.UserTokenRequest;
import com.qk.sdk.login.constants.Urls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoService {

    public static void updateUserInfo(UserInfoUpdateRequest request, GeneralCallback<Object> callback) {
        // Data is parsed as Object, so the caller only learns success or failure and gets no typed
        // result.
        SdkHttp.post(Urls.modifyInfoUrl, request.toMap(), Object.class, callback);
    }

    /** Uploads an image; onSuccess gets its url. */
    public static void uploadAvatar(File file, GeneralCallback<String> callback) {
        Map<String, RequestBody> fields = new HashMap<>();
        for (Map.Entry<String, String> e : new BaseRequest().toMap().entrySet()) {
            // The common request fields go as text parts. A null value is sent as an empty string
            // so that its key still appears.
            fields.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain"), e.getValue() == null ? "" : e.getValue()));
        }
        // The file always goes under the part name "file" and is labelled image/png, whatever its
        // real format.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        SdkHttp.enqueue(SdkHttp.api().upload(HttpRequestManager.resolveUrl(Urls.imageUploadUrl), fields, part),
                String.class, callback);
    }

    public static void queryUserInfo(UserTokenRequest request, GeneralCallback<LoginSdkUserInfo> callback) {
        SdkHttp.post(Urls.userInfoUrl, request.toMap(), LoginSdkUserInfo.class, callback);
    }

    public static void verifyToken(UserTokenRequest request, GeneralCallback<Object> callback) {
        SdkHttp.post(Urls.loginStatusUrl, request.toMap(), Object.class, callback);
    }
}
