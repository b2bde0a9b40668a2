/*
 * Carries a time string and the answered and total question counts, and can be passed through a
 * Parcel.
 */
package com.alvania.book.business.answer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogProgressBean implements Parcelable {
    public String time;
    public int answerNum;      // 已答题目数量
    public int totalNum;       // 总题目数量

    public DialogProgressBean() {
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getTime() {
        return time;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes time, then answerNum, then totalNum. The Parcel constructor reads in exactly this
        // order, so the two must change together.
        parcel.writeString(this.time);
        parcel.writeInt(this.answerNum);
        parcel.writeInt(this.totalNum);
    }

    /**
     * Rebuilds the bean from a Parcel; a null time written by writeString comes back as null.
     */
    public DialogProgressBean(Parcel in) {
        this.time = in.readString();
        this.answerNum = in.readInt();
        this.totalNum = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild beans of this type from a
     * Parcel.
     */
    public static final Creator<DialogProgressBean> CREATOR = new Creator<DialogProgressBean>() {
        @Override
        public DialogProgressBean createFromParcel(Parcel in) {
            return new DialogProgressBean(in);
        }

        @Override
        public DialogProgressBean[] newArray(int size) {
            return new DialogProgressBean[size];
        }
    };
}
