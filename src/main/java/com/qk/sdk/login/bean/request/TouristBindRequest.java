/*
 * Holds the tourist's guid and token, the phone, its code and the code's request id, all set
 * through the nested Builder. toMap turns them into the map that BindService.bindTourist posts,
 * with each field passed through Params.format under its own key.
 */
package com.qk.sdk.login.bean.request;

import com.qk.sdk.core.bean.Params;

import java.util.HashMap;

/**
 * Binds the tourist (guid, token) to the phone the code of requestId was sent to.
 */
public class TouristBindRequest extends BaseRequest {
    private String guid;
    private String token;
    private String requestId;
    private String captcha;
    private String phone;

    /**
     * The only getter; the other fields are read only by toMap.
     */
    public String getPhone() {
        return phone;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = super.toMap();
        map.put("guid", Params.format(guid));
        map.put("token", Params.format(token));
        map.put("requestId", Params.format(requestId));
        map.put("captcha", Params.format(captcha));
        map.put("phone", Params.format(phone));
        return map;
    }

    /**
     * Each setter writes into the one request created with the Builder, so build returns that same
     * object every time. Setters called on the Builder after build still change a request that was
     * already handed out.
     */
    public static class Builder {
        private final TouristBindRequest request = new TouristBindRequest();

        public Builder setGuid(String guid) {
            request.guid = guid;
            return this;
        }

        public Builder setToken(String token) {
            request.token = token;
            return this;
        }

        public Builder setRequestId(String requestId) {
            request.requestId = requestId;
            return this;
        }

        public Builder setCaptcha(String captcha) {
            request.captcha = captcha;
            return this;
        }

        public Builder setPhone(String phone) {
            request.phone = phone;
            return this;
        }

        public TouristBindRequest build() {
            return request;
        }
    }
}
