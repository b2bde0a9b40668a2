/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location, not served by any registry).
 * Like the SDK, a failed fix carries Double.MIN_VALUE (4.9E-324) as both coordinates.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final Address address;

    public BDLocation(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "BDLocation{lat=" + latitude + ", lon=" + longitude + ", " + address.address + "}";
    }
}
