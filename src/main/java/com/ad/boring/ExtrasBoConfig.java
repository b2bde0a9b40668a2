/*
 * Immutable holder of a type, an id, a request id and a request token. It is built through
 * Builder, which passes the two strings to StringUtils checks, or rebuilt from a Parcel, which
 * skips those checks. The Parcel constructor reads fields in the same order writeToParcel writes
 * them: type, id, request id, token.
 */
package com.ad.boring;

import android.os.Parcel;
import android.os.Parcelable;

import com.ad.utils.StringUtils;

import java.io.Serializable;

public class ExtrasBoConfig implements Serializable,Parcelable {

    public final int type;
    public final int id;
    public final String requestId;
    public final String requestToken;

    /**
     * Public, so a caller can construct from a Builder directly and bypass the checks in build.
     */
    public ExtrasBoConfig(Builder builder) {
        this.type = Builder.getType(builder);
        this.id = Builder.getId(builder);

        this.requestId = Builder.getRequestId(builder);
        this.requestToken = Builder.getRequestToken(builder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtrasBoConfig> CREATOR = new Creator<ExtrasBoConfig>() {
        @Override
        public ExtrasBoConfig createFromParcel(Parcel source) {
            return new ExtrasBoConfig(source);
        }

        @Override
        public ExtrasBoConfig[] newArray(int size) {
            return new ExtrasBoConfig[size];
        }
    };

    /**
     * The reading order must match writeToParcel exactly. Reordering either side would assign
     * values to the wrong fields.
     */
    public ExtrasBoConfig(Parcel in) {
        this.type = in.readInt();
        this.id = in.readInt();
        this.requestId = in.readString();
        this.requestToken = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeString(this.requestId);
        dest.writeString(this.requestToken);
    }

    /**
     * Mutable builder whose unset ints default to 0 and strings to null. A config built without
     * setId has id 0 and is ignored by ExtrasIdTokenHolder.register.
     */
    public static class Builder {
        public int type;
        public int id;
        public String requestId;
        public String requestToken;
        public static int getType(Builder builder) {
            return builder.type;
        }
        public static int getId(Builder builder) {
            return builder.id;
        }
        public static String getRequestId(Builder builder) {
            return builder.requestId;
        }
        public static String getRequestToken(Builder builder) {
            return builder.requestToken;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setRequestToken(String requestToken) {
            this.requestToken = requestToken;
            return this;
        }

        /**
         * Only the request id and token go to StringUtils before construction. Type and id are not
         * checked.
         */
        public ExtrasBoConfig build() {
            StringUtils.checkRequestId(requestId);
            StringUtils.checkToken(requestToken);
            return new ExtrasBoConfig(this);
        }

    }

}
