/*
 * Reads a whole file as UTF-8 text and formats byte counts for display in steps of 1024.
 */
package com.base.common.tools.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FileUtil {

    /** The whole file as UTF-8 text. */
    public static String readFileToString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The loop stops when read returns -1 at end of file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading or decoding throws.
            in.close();
        }
    }

    /** A byte count as text: 512B, 1.5KB, 2.0MB, 1.2GB. */
    public static String formatFileSize(long size) {
        // Negative sizes also land here; for example, -5 gives "-5B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            // Locale.US keeps the decimal point a '.'. For example, 1536 becomes 1.5, which gives
            // "1.5KB".
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
    }
}
