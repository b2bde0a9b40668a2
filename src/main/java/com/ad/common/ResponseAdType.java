/*
 * Layouts an ad can ask for; FakeAdSdkData always reports VIDEO.
 */
package com.ad.common;

/**
 * 广告数据的展示样式。
 */
public enum ResponseAdType {
    LEFT_TEXT_RIGHT_IMAGE,
    ONE_BIG_IMAGE,
    THREE_SMALL_IMAGE,
    VIDEO,
    SPLASH_SCREEN
}
