package com.qk.sdk.login;

/**
 * The result of a logout: 8000 when the server accepted it, 8001 otherwise.
 */
public interface LogoutResultCallback {
    void onLogoutResult(int code, String msg);
}
