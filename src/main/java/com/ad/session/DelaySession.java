/*
 * Session that loads first and renders later on request.
 */
package com.ad.session;

/**
 * 先加载、稍后渲染的会话。
 */
public interface DelaySession extends Session {
    boolean isRendered();

    void render();
}
