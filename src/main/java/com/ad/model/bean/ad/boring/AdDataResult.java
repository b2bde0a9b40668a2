/*
 * Generic serializable wrapper for an ad server reply. The first AdNetworkResp.requestAd stamps
 * loadedTime on a non-null reply before its caller receives it.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * 自有广告服务端的应答：data 为广告列表，nextts 为下次可请求的间隔（秒）。
 */
public class AdDataResult<T> implements Serializable {
    public T data;
    public long nextts;
    public int countdown;
    /**
     * 客户端收到应答的时间（毫秒）
     */
    public long loadedTime;

    public T getData() {
        return data;
    }

    public long getNextts() {
        return nextts;
    }

    public int getCountdown() {
        return countdown;
    }
}
