/*
 * Parcelable error holder with a category, a numeric code and a message, so errors can be passed
 * between Android components. writeToParcel and the Parcel constructor handle fields in the same
 * order: category, code, then message.
 */
package com.qk.sdk.login.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrResult implements Parcelable {
    public int category;
    public int errorCode;
    public String errorMessage;

    /**
     * With this constructor, category keeps its default value of 0.
     */
    public ErrResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ErrResult(int category, int errorCode, String errorMessage) {
        this.category = category;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Must read in exactly the order writeToParcel writes; otherwise the two ints swap or the
     * string is read from the wrong position.
     */
    public ErrResult(Parcel source) {
        category = source.readInt();
        errorCode = source.readInt();
        errorMessage = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
    }

    /**
     * Required by the Parcelable contract. Android uses it to rebuild single instances and arrays
     * when unparcelling.
     */
    public static final Creator<ErrResult> CREATOR = new Creator<ErrResult>() {
        @Override
        public ErrResult createFromParcel(Parcel source) {
            return new ErrResult(source);
        }

        @Override
        public ErrResult[] newArray(int size) {
            return new ErrResult[size];
        }
    };
}
