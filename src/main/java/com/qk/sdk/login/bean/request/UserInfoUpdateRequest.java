/*
 * Carries guid and token with a new nickname and avatar URL, set through the nested Builder. toMap
 * puts them into the base request's map, each passed through Params.format under its own key.
 */
package com.qk.sdk.login.bean.request;

import com.qk.sdk.core.bean.Params;

import java.util.HashMap;

public class UserInfoUpdateRequest extends BaseRequest {
    private String guid;
    private String token;
    private String nickName;
    private String avatarUrl;

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = super.toMap();
        map.put("guid", Params.format(guid));
        map.put("token", Params.format(token));
        map.put("nickName", Params.format(nickName));
        map.put("avatarUrl", Params.format(avatarUrl));
        return map;
    }

    /**
     * Each setter writes into the single request made with the Builder and returns the Builder for
     * chaining. build hands out that same instance, so setters called later still change it.
     */
    public static class Builder {
        private final UserInfoUpdateRequest request = new UserInfoUpdateRequest();

        public Builder setGuid(String guid) {
            request.guid = guid;
            return this;
        }

        public Builder setToken(String token) {
            request.token = token;
            return this;
        }

        public Builder setNickName(String nickName) {
            request.nickName = nickName;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            request.avatarUrl = avatarUrl;
            return this;
        }

        public UserInfoUpdateRequest build() {
            return request;
        }
    }
}
