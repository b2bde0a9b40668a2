/*
 * Integer constants for five advertisement types, spaced 100 apart from 100 to 500.
 */
package com.ad.boring;

public final class AdvertisementType {

    public static final int TYPE_ONE = 100;

    public static final int TYPE_TWO = 200;

    public static final int TYPE_THREE = 300;

    public static final int TYPE_FOUR = 400;

    public static final int TYPE_FIVE = 500;
}
