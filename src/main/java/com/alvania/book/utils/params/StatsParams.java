package com.alvania.book.utils.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Statistics context handed to a page or dialog (extra "EXTRA_STATS_PARAMS"): the page it was
 * opened from and, for the phone consult, the number to call.
 */
public class StatsParams implements Parcelable {
    public String pageName;
    public String phone;

    public StatsParams() {
    }

    protected StatsParams(Parcel in) {
        pageName = in.readString();
        phone = in.readString();
    }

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

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageName);
        dest.writeString(phone);
    }
}
