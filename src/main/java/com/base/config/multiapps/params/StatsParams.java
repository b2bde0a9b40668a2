/*
 * Carries six string fields across a Parcel. writeToParcel writes them in a fixed order, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that same
 * order. Only rid and result have getters; the other four are set by callers and are read here
 * only when written to the parcel.
 */
package com.base.config.multiapps.params;

import android.os.Parcel;
import android.os.Parcelable;

/** Statistics details that travel with a page jump or an ad session. */
public class StatsParams implements Parcelable {
    private String rid;
    private String result;
    private String preResult;
    private String landingType;
    private String ref;
    private String source;

    public StatsParams() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two reads would quietly put
     * one field's value, such as result, into another, such as rid.
     */
    protected StatsParams(Parcel in) {
        rid = in.readString();
        result = in.readString();
        preResult = in.readString();
        landingType = in.readString();
        ref = in.readString();
        source = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable mechanism uses to rebuild instances; newArray
     * only sizes a typed array.
     */
    public static final Creator<StatsParams> CREATOR = new Creator<StatsParams>() {
        @Override
        public StatsParams createFromParcel(Parcel in) {
            return new StatsParams(in);
        }

        @Override
        public StatsParams[] newArray(int size) {
            return new StatsParams[size];
        }
    };

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setPreResult(String preResult) {
        this.preResult = preResult;
    }

    public void setLandingType(String landingType) {
        this.landingType = landingType;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 0 means the contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields survive the round trip, because writeString and readString carry null
        // through.
        dest.writeString(rid);
        dest.writeString(result);
        dest.writeString(preResult);
        dest.writeString(landingType);
        dest.writeString(ref);
        dest.writeString(source);
    }
}
