/*
 * Handles the downloaded ad APKs: where they are kept, how a download URL becomes a file name,
 * whether a file has arrived, and installing it. The directory and name helpers here are what
 * AppDownloadUtils.buildDownloadData and NotificationSampleListener.isCompleted both use, so the
 * same URL always resolves to the same file.
 */
package com.download;

import android.content.Context;

import com.download.bean.DownloadData;
import com.liulishuo.download.ad.InstallIntent;

import java.io.File;

/**
 * 下载文件的检查与安装
 */
public class DownloadService {

    /**
     * 安装已下载的文件，文件不存在时不做处理
     */
    public static boolean install(DownloadData downloadData, Context context) {
        return InstallIntent.installDownloaded(context, downloadData);
    }

    /**
     * 安装包的保存目录
     */
    public static File getApkDir(Context context) {
        return new File(context.getCacheDir(), "ad_apk");
    }

    /**
     * 由下载地址得到的文件名
     */
    public static String getFileName(String url) {
        // The name is the URL's hashCode in hex. For example, a hash of 255 gives "ff.apk" and a
        // hash of -1 gives "ffffffff.apk". A null URL throws.
        return Integer.toHexString(url.hashCode()) + ".apk";
    }

    /**
     * 下载文件是否已存在
     */
    public static boolean isDownloaded(DownloadData downloadData, Context context) {
        File file = new File(downloadData.getFilePath(), downloadData.getFileName());
        // Returns true only for a regular file with content. A folder, a missing file or an empty
        // file returns false.
        return file.isFile() && file.length() > 0;
    }
}
