/*
 * Node of the province and city tree: an id, a name and, for a province, the child cities that
 * Gson fills from the JSON. It is Parcelable so screens can pass it, but the parcel carries only
 * id and name.
 */
package com.lljjcoder.style.citylist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One province or city of the picker's data (assets/china_city_data.json): code, name and, for a
 * province, its cities. Passed between screens with its id and name.
 */
public class CityInfoBean implements Parcelable {
    public String id;
    public String name;
    /**
     * Null for cities and for provinces without a city array. It is always null on a copy rebuilt
     * from a parcel.
     */
    public ArrayList<CityInfoBean> cityList;

    public CityInfoBean() {
    }

    /**
     * Reads id, then name, matching the order writeToParcel uses.
     */
    protected CityInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<CityInfoBean> CREATOR = new Creator<CityInfoBean>() {
        @Override
        public CityInfoBean createFromParcel(Parcel in) {
            return new CityInfoBean(in);
        }

        @Override
        public CityInfoBean[] newArray(int size) {
            return new CityInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
