package com.liulishuo.download.ad;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ad.model.bean.ad.boring.AdData;
import com.base.common.arch.GsonUtil;
import com.download.bean.DownloadData;
import com.liulishuo.download.ad.bean.DownloadedApkExtraInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;

public class IoUtils {

    public static final String AD_DATA_FILE = "adData.json";
    public static final String DOWNLOAD_DATA_FILE = "downloadData.json";
    public static final String APP_EXTRA_INFO_FILE = "appExtraInfo.json";

    /**
     * 获取应用信息存储地址
     */
    @Nullable
    public static File getDownloadDir(Context context) {
        try {
            if (context != null) {
                File cacheDir = context.getCacheDir();
                if (cacheDir != null) {
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    return new File(cacheDir, "app_download");
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 在退出时删除广告目录
     */
    public static void deleteAdDir(Context context, AdData adData) {
        final File adDir = getAdDir(context, adData);
        if (adDir != null) {
            adDir.deleteOnExit();
        }
    }

    /**
     * 返回广告目录
     */
    @Nullable
    public static File getAdDir(Context context, AdData adData) {
        try {
            if (context != null && adData != null && adData.getAppInfo() != null) {
                File downloadDir = getDownloadDir(context);
                if (downloadDir != null) {
                    String pkgName = adData.getAppInfo().getPkgName();
                    return childDir(downloadDir, pkgName);
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 保证广告目录的存在
     *
     * @param context 上下文
     * @param adData  广告数据
     * @return 若返回空，则表示无法创建该目录
     */
    @Nullable
    public static File ensureAdDir(Context context, AdData adData) {
        try {
            File pkgDir = getAdDir(context, adData);
            if (pkgDir != null) {
                if (!pkgDir.exists()) {
                    pkgDir.mkdirs();
                }
                return pkgDir;
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static void saveAllData(File pkgDir, AdData adData, DownloadData downloadData) {
        writeSerializableToDir(pkgDir, AD_DATA_FILE, adData);
        writeSerializableToDir(pkgDir, DOWNLOAD_DATA_FILE, downloadData);
        writeSerializableToDir(pkgDir, APP_EXTRA_INFO_FILE, new DownloadedApkExtraInfo(adData.getAppInfo().getPkgName(), adData.getAppInfo().getRetry()));
    }

    /**
     * 保存广告和下载详情数据
     *
     * @param context      上下文
     * @param downloadData 下载详情类
     */
    public static void saveAdAndDownloadData(Context context, AdData adData, DownloadData downloadData) {
        final File pkgDir = ensureAdDir(context, adData);
        if (pkgDir != null && pkgDir.exists()) {
            writeSerializableToDir(pkgDir, AD_DATA_FILE, adData);
            writeSerializableToDir(pkgDir, DOWNLOAD_DATA_FILE, downloadData);
        }
    }

    /**
     * 加载广告数据
     *
     * @param context 上下文对象
     * @param pkgName 广告包名
     * @return 若存在该广告数据，则返回数据
     */
    @Nullable
    public static AdData loadAdData(Context context, String pkgName) {
        File downloadDir = getDownloadDir(context);
        if (downloadDir != null && downloadDir.exists()) {
            File pkgDir = childDir(downloadDir, pkgName);
            if (pkgDir != null && pkgDir.exists()) {
                File dataFile = new File(pkgDir, AD_DATA_FILE);
                if (dataFile.exists()) {
                    return readJson(dataFile.getAbsolutePath(), AdData.class);
                }
            }
        }
        return null;
    }

    /**
     * 返回下载目录下名为name的直接子目录，若name会指向该目录之外，则返回空
     */
    @Nullable
    private static File childDir(File baseDir, String name) {
        if (name == null) {
            return null;
        }
        try {
            File child = new File(baseDir, name);
            File parent = child.getCanonicalFile().getParentFile();
            if (parent != null && parent.equals(baseDir.getCanonicalFile())) {
                return child;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void writeSerializableToDir(File dir, String name, Serializable serializable) {
        File adDataFile = new File(dir, name);
        writeJson(adDataFile, serializable);
    }

    public static void writeJson(File file, Serializable serializable) {
        FileWriter fileWriter = null;
        try {
            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
            final String json = GsonUtil.getGson().toJson(serializable);
            fileWriter = new FileWriter(file);
            fileWriter.write(json);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
    }

    @Nullable
    public static <T extends Serializable> T readJson(String filePath, Class<T> tClass) {
        FileReader fileReader = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                fileReader = new FileReader(filePath);
                return GsonUtil.getGson().fromJson(fileReader, tClass);
            }
        } catch (Exception e) {

        } finally {
            closeQuietly(fileReader);
        }
        return null;
    }

    public static void copyFile(File source, File dest) {
        if (!source.exists() || !dest.exists()) {
            return;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(dest);
            int count;
            final byte[] buffer = new byte[1024];
            while ((count = fileInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, count);
            }
            fileOutputStream.flush();

        } catch (Exception e) {

        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
