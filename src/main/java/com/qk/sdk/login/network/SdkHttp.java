/*
 * Sends form or multipart POSTs to the sign-in server through Retrofit and turns the JSON envelope
 * into a GeneralCallback result. Callers either use post, which builds an Api and sends form
 * fields, or build a call on api() themselves and hand it to enqueue, which does all the envelope
 * parsing. The one Gson instance reads the response body and also parses its data field into the
 * caller's Type.
 */
package com.qk.sdk.login.network;

import com.alpha.core.base.GeneralCallback;
import com.base.common.arch.http.HttpRequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qk.sdk.login.constants.Urls;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * The sign-in server's calls. Every answer is {"code", "msg", "data"}: code 0 hands data (as the
 * asked type) to onSuccess, any other code goes to onFail with the server's message, and a server
 * that can't be reached gives 1003. Callbacks arrive on the main thread.
 */
class SdkHttp {
    static final int NETWORK_ERROR = 1003;

    interface Api {
        @FormUrlEncoded
        @POST
        Call<JsonObject> post(@Url String url, @FieldMap Map<String, String> fields);

        @Multipart
        @POST
        Call<JsonObject> upload(@Url String url, @PartMap Map<String, okhttp3.RequestBody> fields, @Part MultipartBody.Part file);
    }

    private static final Gson GSON = new Gson();

    /**
     * A new Retrofit and Api are built on every call, on the client that HttpRequestManager
     * supplies.
     */
    static Api api() {
        return new Retrofit.Builder()
                .baseUrl(HttpRequestManager.resolveUrl(Urls.baseUrl))
                .client(HttpRequestManager.getClient())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build().create(Api.class);
    }

    static <T> void post(String url, Map<String, String> fields, Type type, GeneralCallback<T> callback) {
        enqueue(api().post(HttpRequestManager.resolveUrl(url), fields), type, callback);
    }

    static <T> void enqueue(Call<JsonObject> call, final Type type, final GeneralCallback<T> callback) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Retrofit leaves body null for a non-2xx status, so an HTTP 500, for example,
                // ends here as onFail(1003, "network error 500"). A JSON body without code is
                // handled the same way.
                if (body == null || !body.has("code")) {
                    callback.onFail(NETWORK_ERROR, "network error " + response.code());
                    return;
                }
                int code = body.get("code").getAsInt();
                if (code != 0) {
                    callback.onFail(code, body.has("msg") ? body.get("msg").getAsString() : "");
                    return;
                }
                JsonElement data = body.get("data");
                // For example, {"code":0} or "data":null gives onSuccess(null), so callers must
                // accept null. Any other data is parsed into type.
                T result = data == null || data.isJsonNull() ? null : GSON.<T>fromJson(data, type);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // This runs when the request can't complete or the body isn't JSON the converter
                // can read, so no HTTP status is known here.
                callback.onFail(NETWORK_ERROR, "network error");
            }
        });
    }
}
