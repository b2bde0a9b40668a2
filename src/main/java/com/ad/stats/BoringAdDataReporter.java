/*
 * Base for reporters that send the AdData held in the field through their own report().
 */
package com.ad.stats;

import com.ad.model.bean.ad.boring.AdData;

/**
 * 无聊广告数据上报器
 */

public abstract class BoringAdDataReporter {

    public AdData adData;

    public abstract void report();

}
