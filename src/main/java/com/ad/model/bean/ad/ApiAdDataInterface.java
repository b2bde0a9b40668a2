/*
 * Read-only accessors; getCoin returns a double, so coin amounts can be fractional.
 */
package com.ad.model.bean.ad;

import com.ad.common.RequestType;

/**
 * 自有（api）广告所在的条目：广告位类型、标题，以及下载激活奖励的金币。
 */
public interface ApiAdDataInterface {
    RequestType getAdRequestType();

    String getTitle();

    String getCoinToken();

    double getCoin();
}
