/*
 * Holds one location fix. Only latitude and longitude can be read back here. The address parts and
 * the obtain time have setters only.
 */
package com.base.common.tools.assist;

/**
 * One location fix: coordinates, the address parts and when it was obtained.
 */
public class LocationWrapper {
    /**
     * Both coordinates default to 0.0 until set, so an unset fix reads as (0, 0) rather than as
     * missing.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String street;
    private String address;
    private String district;
    private String country;
    private long obtainTime;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setObtainTime(long obtainTime) {
        this.obtainTime = obtainTime;
    }
}
