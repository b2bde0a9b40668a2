package com.qk.sdk.login.bean.request;

/**
 * Asks for the app's login feature flags.
 */
public class AppFeatureRequest extends BaseRequest {
}
