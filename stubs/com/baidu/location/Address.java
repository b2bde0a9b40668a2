/*
 * Stand-in for the Baidu location SDK's address of a fix (com.baidu.location, not served by any
 * registry).
 */
package com.baidu.location;

public class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String address;

    public Address(String country, String province, String city, String district, String street) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{country, province, city, district, street}) {
            if (part != null) {
                sb.append(part);
            }
        }
        this.address = sb.toString();
    }
}
