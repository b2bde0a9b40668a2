package com.qk.sdk.login;

/**
 * How the SDK's login pages look: the title shown on them.
 */
public class LoginUiConfig {
    public String title;

    public LoginUiConfig() {
    }

    public LoginUiConfig(String title) {
        this.title = title;
    }
}
