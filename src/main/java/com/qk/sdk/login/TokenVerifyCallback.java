package com.qk.sdk.login;

/**
 * The result of a token check: 9000 when the token is still valid, the server's code otherwise.
 */
public interface TokenVerifyCallback {
    void onResult(int code, String msg);
}
