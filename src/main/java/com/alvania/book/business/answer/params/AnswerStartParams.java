/*
 * Holds the settings an answer session is started with (a type, three strings, a count, a
 * duration, an index and an enabled flag) and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same widths, because a Parcel is read back by position. The platform uses CREATOR
 * to rebuild instances through that constructor. Several accessor pairs read and write one shared
 * field under different names, so setting one name overwrites every other name on that field.
 */
package com.alvania.book.business.answer.params;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerStartParams implements Parcelable {

    public int type;
    public String subject;
    public String chapter;
    public String title;
    public int count;
    public long duration;
    public int index;
    public boolean enabled;

    /**
     * Leaves every field at its Java default: 0 for the numbers, null for the strings and false
     * for the flag.
     */
    public AnswerStartParams() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getChapter() {
        return this.chapter;
    }

    public int getIndex() {
        return this.index;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is type, subject, chapter, title, count, duration, index, enabled. The
        // Parcel constructor reads in exactly this order, so adding or moving a field means
        // changing both methods, or every later value is read misaligned.
        parcel.writeInt(this.type);
        parcel.writeString(this.subject);
        parcel.writeString(this.chapter);
        parcel.writeString(this.title);
        parcel.writeInt(this.count);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.index);
        // The flag goes out as one byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. readString gives back null
     * wherever a null string was written.
     */
    public AnswerStartParams(Parcel parcel) {
        this.type = parcel.readInt();
        this.subject = parcel.readString();
        this.chapter = parcel.readString();
        this.title = parcel.readString();
        this.count = parcel.readInt();
        this.duration = parcel.readLong();
        this.index = parcel.readInt();
        this.enabled = parcel.readByte() != 0;
    }

    /**
     * Parcelable requires this field: the platform calls createFromParcel when unmarshalling, and
     * newArray to allocate typed arrays of this class.
     */
    public static final Creator<AnswerStartParams> CREATOR = new Creator<AnswerStartParams>() {
        @Override  // android.os.Parcelable.Creator
        public AnswerStartParams createFromParcel(Parcel parcel) {
            return new AnswerStartParams(parcel);
        }

        @Override  // android.os.Parcelable.Creator
        public AnswerStartParams[] newArray(int i) {
            return new AnswerStartParams[i];
        }
    };

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    // The callers name the same values in other words: paperType is type; userId, courseType and
    // examMode are subject; paperId and carType are chapter; sessionId and cityCode are title;
    // answeredCount and from are count; startTime and recordId (the Exercise or Exam id) are
    // duration; totalQuestions is index.
    public int getPaperType() { return type; }
    /**
     * Because these aliases share storage, setCityCode("x") followed by getSessionId() returns
     * "x". Likewise, setRecordId overwrites whatever setStartTime stored.
     */
    public void setPaperType(int type) { this.type = type; }
    public String getUserId() { return subject; }
    public void setUserId(String subject) { this.subject = subject; }
    public String getCourseType() { return subject; }
    public void setCourseType(String subject) { this.subject = subject; }
    public void setExamMode(String subject) { this.subject = subject; }
    public String getPaperId() { return chapter; }
    public void setPaperId(String chapter) { this.chapter = chapter; }
    public String getCarType() { return chapter; }
    public void setCarType(String chapter) { this.chapter = chapter; }
    public String getSessionId() { return title; }
    public void setSessionId(String title) { this.title = title; }
    public String getCityCode() { return title; }
    public void setCityCode(String title) { this.title = title; }
    public int getAnsweredCount() { return count; }
    public void setAnsweredCount(int count) { this.count = count; }
    public void setFrom(int count) { this.count = count; }
    public long getStartTime() { return duration; }
    public void setStartTime(long duration) { this.duration = duration; }
    public void setRecordId(long duration) { this.duration = duration; }
    public int getTotalQuestions() { return index; }
}
