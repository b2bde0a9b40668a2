/*
 * Parcelable carrying a page title and url from the caller to WebActivity through an intent extra.
 */
package com.zallario.pack.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Params implements Parcelable {

    public String title;
    public String url;

    public Params() {
    }

    /**
     * Reads title and then url, the same order in which writeToParcel writes them. A new field
     * must go at the same position in both methods, or values shift between fields.
     */
    public Params(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Params from a Parcel.
     */
    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel in) {
            return new Params(in);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }
}
