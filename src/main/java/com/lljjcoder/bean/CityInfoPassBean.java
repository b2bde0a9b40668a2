/*
 * Parcelable holder for a city's code and name, so the pair can travel in an Intent extra. The
 * parcel carries the two strings in a fixed order, code then name, and the parcel constructor
 * reads them back in that same order.
 */
package com.lljjcoder.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The city the province picker opens with (extra "data"): its code and name.
 */
public class CityInfoPassBean implements Parcelable {
    public String cityCode;
    public String cityName;

    public CityInfoPassBean() {
    }

    /**
     * Reads in the order writeToParcel writes. Changing the order on one side only would swap code
     * and name.
     */
    protected CityInfoPassBean(Parcel in) {
        cityCode = in.readString();
        cityName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, when reading from a parcel.
     */
    public static final Creator<CityInfoPassBean> CREATOR = new Creator<CityInfoPassBean>() {
        @Override
        public CityInfoPassBean createFromParcel(Parcel in) {
            return new CityInfoPassBean(in);
        }

        @Override
        public CityInfoPassBean[] newArray(int size) {
            return new CityInfoPassBean[size];
        }
    };

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(cityName);
    }
}
