/*
 * Carries the tourist's guid and token, with the phone and request id of a sent code, between the
 * captcha steps as fragment arguments. writeToParcel writes the four fields to a Parcel, and
 * CREATOR reads them back through the Parcel constructor; both go through the fields in the same
 * order.
 */
package com.qk.sdk.login.bean.params;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the captcha pages pass on: the tourist's guid and token, and the phone and request id of the
 * sent code.
 */
public class CaptchaInputParams implements Parcelable {
    private String guid;
    private String token;
    private String requestId;
    private String phone;

    public CaptchaInputParams() {
    }

    /**
     * Reads guid, token, requestId and phone in exactly the order writeToParcel writes them.
     * Changing either order alone would put each value into the wrong field.
     */
    protected CaptchaInputParams(Parcel in) {
        guid = in.readString();
        token = in.readString();
        requestId = in.readString();
        phone = in.readString();
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(token);
        dest.writeString(requestId);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild the object from a Parcel, for
     * example when fragment arguments are restored.
     */
    public static final Creator<CaptchaInputParams> CREATOR = new Creator<CaptchaInputParams>() {
        @Override
        public CaptchaInputParams createFromParcel(Parcel in) {
            return new CaptchaInputParams(in);
        }

        @Override
        public CaptchaInputParams[] newArray(int size) {
            return new CaptchaInputParams[size];
        }
    };
}
