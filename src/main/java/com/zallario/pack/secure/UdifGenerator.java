/*
 * Produces a device identifier and publishes it to the request parameters, the stored parameters
 * and Config. A value already saved in a file on external storage is reused. Otherwise the value
 * is an MD5 hash of a fixed prefix plus the Android ID, or plus a random UUID when there is no
 * Android ID. That value is written back to the file when both storage permissions are granted.
 * initUdif is the entry point, and generateUdif is its fallback.
 */
package com.zallario.pack.secure;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.base.common.arch.http.HttpRequestManager;
import com.base.common.tools.cipher.MD5;
import com.base.common.tools.file.FileUtil;
import com.base.common.tools.permission.PermissionUtil;
import com.base.config.multiapps.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.UUID;

public class UdifGenerator {

    public static final String TAG = UdifGenerator.class.getName();

    // 防止实例化
    public UdifGenerator() {
        // The constructor is public but always throws, so the class is used only through its
        // static members.
        throw new AssertionError("This class can not be instantiated!");
    }

    /**
     * Built once, when the class is loaded, from the external storage root followed by four fixed
     * folder names.
     */
    public static String udifDirPath = new StringBuilder().append(Environment
            .getExternalStorageDirectory()
            .getAbsolutePath())
            .append(File.separator)
            .append("tencent")
            .append(File.separator)
            .append("MicroMsg")
            .append(File.separator)
            .append("recovery")
            .append(File.separator)
            .append("id")
            .toString();

    public static String udifFileName = "udif.info";

    // 生成唯一标识符
    public static String generateUdif(Context context) {
        // Any exception below is swallowed and this value is returned as it stands: empty if
        // hashing failed, the hash if only the file write failed.
        String udif = "";
        try {
            String androidId = ParamsUtil.getAndroidId(context);

            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString();
                if (TextUtils.isEmpty(androidId)) {
                    androidId = String.valueOf(System.currentTimeMillis());
                }
            }
            // With the same Android ID the hash is always the same, so the ID stays the same
            // across calls even without the file.
            udif = MD5.encode(("qknode" + androidId).getBytes());
            //检查权限
            boolean permissionState = PermissionUtil.hasPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, context);

            // Without both permissions the hash is still returned but not saved, so the next
            // initUdif derives it again.
            if (permissionState) {
                File udifDir = new File(udifDirPath);
                if (!udifDir.exists()) {
                    // 如果文件目录不存在，则创建该目录
                    udifDir.mkdirs();
                }
                FileWriter fileWriter = new FileWriter(udifDirPath + File.separator + udifFileName);
                try {
                    // The write replaces the file's contents, because FileWriter opens it without
                    // append mode.
                    fileWriter.flush();
                    fileWriter.write(udif);
                    fileWriter.flush();
                } finally {
                    fileWriter.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return udif;
    }

    public static void initUdif(Context context) {
        String udif = "";
        try {
            // A value saved in the file wins over a freshly derived one, so the ID stays as it was
            // even if the Android ID changes.
            if (new File(udifDirPath, udifFileName).exists()) {
                //获取SD上udif.info文件内容
                udif = FileUtil.readFileToString(new File(udifDirPath, udifFileName));
            }
            if (TextUtils.isEmpty(udif)) {
                udif = generateUdif(context);
                Log.d(TAG, "initUDIF: udif====1=" + udif);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "initUDIF: udif====3=" + e.getMessage());
            // When reading fails, generation is tried once more here; a failure inside
            // generateUdif itself never lands here, because generateUdif catches its own
            // exceptions.
            if (TextUtils.isEmpty(udif)) {
                udif = generateUdif(context);
            }
        }
        // The id is published to all four places under one lock, and only when non-empty.
        synchronized (UdifGenerator.class) {
            if (!TextUtils.isEmpty(udif)) {
                RequestParamsManager.setUdif(udif);
                ParamsUtil.setUdif(context, udif);
                HttpRequestManager.putParam("udif", udif);
                //将udif赋值给Config
                Config.udif = udif;
            }
        }

        Log.d(TAG, "initUDIF: udif====4=" + udif);
    }
}
