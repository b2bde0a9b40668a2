/*
 * Records bookkeeping for one downloaded package: a download time stamped once in the constructor,
 * an install counter checked against a limit, an installed flag and a last-save time. Callers
 * update the counters through the setters and use isValidApk, isValidTimes and isInSameDay to
 * decide whether the entry still applies.
 */
package com.liulishuo.download.ad.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

public class DownloadedApkExtraInfo implements Serializable {
    public int limitCount = 1;
    public final long downloadTime;
    public final String pkg;
    public int installCount;

    public boolean installed;
    public long lastSaveTime;

    public DownloadedApkExtraInfo(@NonNull String pkg, int limitCount) {
        this.pkg = pkg;
        this.limitCount = limitCount;
        this.downloadTime = System.currentTimeMillis();
    }

    /**
     * True only within seven days of construction: 7*24*60*60*1000 is 604,800,000 ms, which still
     * fits in an int.
     */
    public boolean isValidApk() {
        return downloadTime > 0 &&
                System.currentTimeMillis() - downloadTime < 7 * 24 * 60 * 60 * 1000;
    }

    public boolean isInstalled() {
        return installed;
    }

    public int getInstallCount() {
        return installCount;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public long getLastSaveTime() {
        return lastSaveTime;
    }

    /**
     * Compares day of month, month and year in the default time zone; while lastSaveTime is still
     * 0 it refers to the epoch, so this is false for any current date.
     */
    public boolean isInSameDay() {
        Date currentDate = new Date();
        Date clickedDate = new Date(lastSaveTime);
        int currentDay = currentDate.getDate();
        int clickedDay = clickedDate.getDate();
        return currentDay == clickedDay
                && currentDate.getMonth() == clickedDate.getMonth()
                && currentDate.getYear() == clickedDate.getYear();
    }

    public int getLimitCount() {
        return limitCount;
    }

    /**
     * With a limit of 1 this holds until installCount reaches 1; a limit of 0 or less makes it
     * false from the start.
     */
    public boolean isValidTimes() {
        return installCount < limitCount;
    }

    public
    @NonNull
    String getPkg() {
        return pkg;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setInstallCount(int installCount) {
        this.installCount = installCount;
    }

    public void setLastSaveTime(long lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }
}
