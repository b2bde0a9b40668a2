/*
 * Reads the package name, label and icon of an APK file on disk, which need not be installed,
 * through PackageManager's archive parser. The three getters all go through getPackageInfo and use
 * its result without a null check. So they need a path to an existing regular file that parses as
 * a package; otherwise they throw NullPointerException.
 */
package com.base.common.tools.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.io.File;

public class ApkUtils {

    /**
     * 获取Apk的图标
     *
     * @param apkFilePath 文件路径
     * @param context     上下文
     */
    public static Drawable getIcon(@NonNull String apkFilePath, @NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = getPackageInfo(apkFilePath, context);
        // loadIcon finds the icon inside the archive through the source paths that getPackageInfo
        // sets.
        return info.applicationInfo.loadIcon(pm);
    }

    /**
     * 获取Apk的应用名
     *
     * @param apkFilePath 文件路径
     * @param context     上下文
     */
    public static String getLabel(@NonNull String apkFilePath, @NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = getPackageInfo(apkFilePath, context);
        return info.applicationInfo.loadLabel(pm).toString();
    }

    /**
     * 获取Apk的包名
     *
     * @param apkFilePath 文件路径
     * @param context     上下文
     */
    public static String getPackageName(@NonNull String apkFilePath, @NonNull Context context) {
        return getPackageInfo(apkFilePath, context).packageName;
    }

    /**
     * Returns null when the path does not exist, is not a regular file, or cannot be parsed by
     * PackageManager.
     */
    public static PackageInfo getPackageInfo(@NonNull String apkFilePath, @NonNull Context context) {
        File apkFile = new File(apkFilePath);
        if (!apkFile.exists() || !apkFile.isFile()) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // GET_ACTIVITIES also collects the activity list, which none of these helpers read.
        PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (null == info) {
            return null;
        }
        //设置安装包路径
        ApplicationInfo appInfo = info.applicationInfo;
        // An archive's ApplicationInfo comes back without source paths, and loadIcon and loadLabel
        // read resources through them, so both paths are pointed at the file.
        appInfo.sourceDir = apkFilePath;
        appInfo.publicSourceDir = apkFilePath;
        return info;
    }
}
