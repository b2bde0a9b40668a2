/*
 * Background task that copies images already held in ImageLoader's cache into a target directory,
 * naming each copy by the MD5 hex of its url; static lookups find such copies again.
 * doInBackground checks every url, then asks ImageLoader for each url's cached file and
 * byte-copies it to the target, optionally keeping the url's extension. onPostExecute passes the
 * result, the urls and the last output path to the listener on the main thread. isCached and
 * getCachedPath rebuild the same name and accept a copy only when ImageLoader.isValidImage
 * approves the file.
 */
package com.base.common.arch;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.base.common.arch.loader.ImageLoader;
import com.base.common.arch.util.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDownload extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Read once when the class loads; the external storage root plus apache/cache and
     * apache/gallery give the default and gallery target directories.
     */
    public static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String APACHE_DIR = STORAGE_ROOT + File.separator + "apache";
    public static final String CACHE_DIR = APACHE_DIR + File.separator + "cache";
    public static final String GALLERY_DIR = APACHE_DIR + File.separator + "gallery";

    /**
     * Set before each copy attempt, so after a failed copy it still holds that attempt's path; it
     * stays null if no copy was tried.
     */
    public String outputPath;
    public Context context;
    public String[] urls;
    public String directory;
    public boolean keepExtension;
    public ImageDownloadListener listener;

    public ImageDownload(Context context, String[] urls, ImageDownloadListener listener) {
        this(context, urls, CACHE_DIR, listener);
    }

    /**
     * Looks only for the plain hash name, so a copy saved with keepExtension is not found here; an
     * empty or null url returns false.
     */
    public static boolean isCached(String directory, String url) {
        if (TextUtils.isEmpty(url))
            return false;
        String outName = MD5.digestHex(url.getBytes());
        File outFile = new File(directory, outName);
        if (outFile.exists()) {
            return ImageLoader.isValidImage(outFile.getAbsolutePath());
        }
        return false;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // A null or empty list, or any url that URLUtil rejects, fails the whole task before
        // anything is copied.
        if (urls == null || urls.length == 0) {
            return false;
        }
        for (String url : urls) {
            if (!URLUtil.isValidUrl(url)) {
                return false;
            }
        }
        for (String url : urls) {
            // A url with no cached file ends the task with false at once, even if earlier urls
            // failed their copy.
            File inFile = ImageLoader.getInstance().getCacheFile(context, url);
            if (inFile != null && inFile.isFile()) {
                String outName = MD5.digestHex(url.getBytes());
                File outDir = new File(directory);
                if (!outDir.exists()) {
                    // The mkdirs result is not checked; if the directory cannot be made, opening
                    // the output stream throws and the catch below handles it.
                    outDir.mkdirs();
                }

                if (keepExtension) {
                    int index = url.lastIndexOf(".");
                    // Takes an extension only when the last dot comes after the last slash:
                    // …/img.png gives .png, while …/a.b/img has its last dot in a directory name
                    // and gets none.
                    if (index > url.lastIndexOf("/") && index < url.length()) {
                        String extension = url.substring(index, url.length());
                        if (!TextUtils.isEmpty(extension)) {
                            outName = outName + extension;
                        }
                    }
                }
                File outFile = new File(directory, outName);
                outputPath = outFile.getAbsolutePath();
                FileInputStream in = null;
                FileOutputStream out = null;
                try {
                    in = new FileInputStream(inFile);
                    out = new FileOutputStream(outFile);
                    byte[] b = new byte[1024];
                    int n = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of file.
                    while ((n = in.read(b)) != -1) {
                        out.write(b, 0, n);
                    }
                    // The task reports success as soon as one url is copied, and the remaining
                    // urls are not processed.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // copy failed: try the next url
                continue;
            }
            return false;
        }
        // Reached only when every url had a cached file and every copy threw.
        return false;
    }

    public ImageDownload(Context context, String[] urls, String directory, ImageDownloadListener listener) {
        this(context, urls, directory, false, listener);
    }

    public ImageDownload(Context context, String[] urls, String directory, boolean keepExtension, ImageDownloadListener listener) {
        this.context = context;
        this.urls = urls;
        this.directory = directory;
        this.keepExtension = keepExtension;
        this.listener = listener;
    }

    /**
     * Checks the app's internal cache directory, not CACHE_DIR, and uses the plain hash name.
     */
    public static boolean isCached(Context context, String url) {
        File cacheDir = context.getCacheDir();
        String path = cacheDir.getPath();
        return isCached(path, url);
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        if (listener != null) {
            listener.onResult(aBoolean, urls, outputPath);
        }
    }

    public static String getCachedPath(String directory, String url) {
        return getCachedPath(directory, url, false);
    }

    /**
     * Builds the name the same way doInBackground does for the same keepExtension flag. It returns
     * "" when the url is empty, the file is missing or the file fails the image check, so callers
     * test for an empty string rather than null.
     */
    public static String getCachedPath(String directory, String url, boolean keepExtension) {
        if (TextUtils.isEmpty(url))
            return "";
        String outName = MD5.digestHex(url.getBytes());

        if (keepExtension) {
            int index = url.lastIndexOf(".");
            if (index > url.lastIndexOf("/") && index < url.length()) {
                String extension = url.substring(index, url.length());
                if (!TextUtils.isEmpty(extension)) {
                    outName = outName + extension;
                }
            }
        }
        File outFile = new File(directory, outName);
        if (outFile.exists()) {
            if (ImageLoader.isValidImage(outFile.getAbsolutePath())) {
                return outFile.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Looks in the app's internal cache directory without an extension, so copies made with
     * keepExtension or into CACHE_DIR are not found.
     */
    public static String getCachedPath(Context context, String url) {
        File cacheDir = context.getCacheDir();
        String path = cacheDir.getPath();
        return getCachedPath(path, url);
    }

    public interface ImageDownloadListener {
        void onResult(boolean success, String urls[], String output);
    }

}
