/*
 * Serializable record of a signed-in user, so it can be put in an Intent or stored. guid and token
 * have getters only, so outside code can change just the phone, nickname, avatar and login type.
 */
package com.qk.sdk.login.bean;

import java.io.Serializable;

/**
 * A signed-in user as the sign-in server returns it. loginType: 0 password, 1 phone, 2 tourist,
 * 3 one-click.
 */
public class LoginSdkUserInfo implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String guid;
    private String token;
    private String phone;
    private String nickName;
    private String avatarUrl;
    private int loginType;

    public String getGuid() {
        return guid;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
