/*
 * Reads ROM version strings from Android system properties by running getprop for each key a
 * subclass lists in propKeys and keeping the first non-empty first line of output. The OPPO and
 * VIVO constructors set those keys and also write the static romName, so romName reflects
 * whichever subclass was constructed last. The model checks compare the upper-cased Build.MODEL
 * against fixed substrings.
 */
package com.base.common.tools.phone;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PhoneInfo {

    public static String romName;

    public String[] propKeys;

    /**
     * Tries the keys in order. When none yields text, or propKeys is null as in a plain PhoneInfo,
     * the constant "1.1.2" is returned, so callers never get null or an empty string.
     */
    public String getVersion() {
        if (propKeys != null) {
            for (String key : propKeys) {
                String result = runCommand("getprop " + key);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        }
        return "1.1.2";
    }

    /**
     * Only the first line of the command's output is read. An IOException from starting the
     * process or reading gives null, and so does a command with no output.
     */
    private String runCommand(String command) {
        String propertyValue = null;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec(command);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            propertyValue = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return propertyValue;
    }

    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";

    public static final class OPPO extends PhoneInfo {
        public OPPO() {
            romName = ROM_OPPO;
            propKeys = new String[]{
                    "ro.build.version.opporom",
                    "ro.rom.different.version"};
        }

        public boolean isOppoA() {
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model) && model.toUpperCase().contains("OPPO A")) {
                return true;
            }
            return false;
        }

        public boolean isPac() {
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model) && model.toUpperCase().contains("PAC")) {
                return true;
            }
            return false;
        }
    }

    public static final class VIVO extends PhoneInfo {
        public VIVO() {
            romName = ROM_VIVO;
            propKeys = new String[]{
                    "ro.vivo.os.build.display.id"};
        }

        public String getDisplayId() {
            String version = getVersion();
            return version;
        }

        /**
         * Parses only the single character after "OS_" as the major version: "OS_4.0" gives 4, so
         * the result is true. A non-digit there makes parseInt fail and the result false. The
         * "1.1.2" fallback has no "OS_", so it also gives false.
         */
        public boolean isOsVersionAtLeast4() {
            String version = getVersion();
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            if (version.toUpperCase().contains("OS_")) {
                int index = version.toUpperCase().indexOf("OS_") + 3;
                String versionCode = version.toUpperCase().substring(index, index + 1);
                try {
                    return Integer.parseInt(versionCode) >= 4;
                } catch (Exception e) {
                }
            }
            return false;
        }

        public boolean isOs4() {
            String version = getVersion();
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            // Any version text containing "OS_4" after upper-casing counts, including "OS_4.5".
            if (version.toUpperCase().contains("OS_4")) {
                return true;
            }
            return false;
        }

        public boolean isVivoX21() {
            // Both the OS check and the model substring must match.
            if (isOs4() && Build.MODEL.toUpperCase().contains("VIVO X21")) {
                return true;
            }
            return false;
        }
    }
}
