package com.ad.network;

/**
 * 广告服务端地址（*.example 主机由 HttpRequestManager.resolveUrl 换成设置的服务端）。
 */
public class Urls {

    /**
     * 自有广告服务端：按请求 id 与 token 取广告
     */
    public static class Boring {
        public static final String BASE_URL = "http://ad.example";
        public static final String PATH = "/ad/request";
    }

    /**
     * 开屏服务端
     */
    public static class Splash {
        public static final String BASE_URL = "http://ad.example";
        public static final String PATH = "/ad/splash";
    }
}
