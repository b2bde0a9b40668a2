package com.ad.session;

/**
 * 一次广告会话：connect 发起请求并展示。
 */
public interface Session {
    void connect();
}
