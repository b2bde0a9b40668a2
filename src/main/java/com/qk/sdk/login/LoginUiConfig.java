package com.qk.sdk.login;

/**
 * How the SDK's login pages look. The pages here keep their default look, so it holds nothing yet.
 */
public class LoginUiConfig {
}
