package com.qk.sdk.login;

/**
 * Listens to the SDK's pages: user actions (onEvent) and requests they send (onRequest), by id.
 */
public interface QkSdkEventListener {
    void onEvent(int eventId);

    void onRequest(int requestId);
}
