/*
 * Adds the guid and token, each passed through Params.format, to the base request's map;
 * LoginService.logout posts that map to the logout URL.
 */
package com.qk.sdk.login.bean.request;

import com.qk.sdk.core.bean.Params;

import java.util.HashMap;

public class LogoutRequest extends BaseRequest {
    public String guid;
    public String token;

    public LogoutRequest(String guid, String token) {
        this.guid = guid;
        this.token = token;
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = super.toMap();
        map.put("guid", Params.format(guid));
        map.put("token", Params.format(token));
        return map;
    }
}
