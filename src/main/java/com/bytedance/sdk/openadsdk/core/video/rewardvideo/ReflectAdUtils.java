/*
 * Pulls display data out of ad objects by reflection into a string map keyed by the KEY_
 * constants. Each public reflect wrapper names the ad's creative field and passes the ad's media
 * extra map to internalReflect, which finds that field anywhere in the class hierarchy and calls
 * reflectAd. reflectAd reads image and video URLs, app name, package and download URL from the
 * creative and its nested objects, then fills gaps through getAppName, getDescription, the extra
 * map and one more URL field. Most lookup failures are caught, so callers get a partial or empty
 * map instead of an exception.
 */
package com.bytedance.sdk.openadsdk.core.video.rewardvideo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectAdUtils {

    public static final String KEY_APPNAME = "key_app_name";
    public static final String KEY_PACKNAME = "key_package";
    public static final String KEY_IMG_URL = "key_img_url";
    public static final String KEY_VIDEO_URL = "key_video_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";

    /**
     * Starts at the object's runtime class and walks up its superclasses until one declares the
     * name; returns null for a null object, for a missing field, or once Object is reached.
     */
    @Nullable
    public static Field getFieldByClass(String name, @Nullable Object object) {
        if (object == null) return null;
        try {
            Class clazz = object.getClass();
            Field field;
            while (clazz != Object.class && clazz != null) {
                try {
                    field = clazz.getDeclaredField(name);
                    return field;
                } catch (Exception e) {
                    // A miss on this class moves the search one level up; an inherited private
                    // field is still found this way.
                    clazz = clazz.getSuperclass();
                }
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    /**
     * Only the first lookup walks the hierarchy; the image and video values are read through
     * getString, so a missing inner field gives an empty string, which is not stored.
     */
    public static void fetchCreativeUrl(HashMap<String, String> map, Object creative) {
        try {
            Field field = ReflectAdUtils.getFieldByClass("v", creative);
            if (field != null) {
                field.setAccessible(true);
                creative = field.get(creative);
                String imgUrl = ReflectAdUtils.getString("f", creative);
                String videoUrl = ReflectAdUtils.getString("g", creative);
                if (!TextUtils.isEmpty(imgUrl)) map.put(KEY_IMG_URL, imgUrl);
                if (!TextUtils.isEmpty(videoUrl)) map.put(KEY_VIDEO_URL, videoUrl);
            }
        } catch (Exception ignored) {

        }
    }

    public static void getAppNameOrTitle(Map<String, String> map, String key, Field field, Object creative) {
        try {
            // An existing non-empty entry is never overwritten, so the first source to supply a
            // value wins.
            if (TextUtils.isEmpty(map.get(key)) && field != null) {
                field.setAccessible(true);
                Object field0 = field.get(creative);
                if (field0 != null) {
                    if (field0 instanceof String) {
                        String appName = (String) field0;
                        if (!TextUtils.isEmpty(appName)) map.put(key, appName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries three creative fields in a fixed order, stopping once the app name is filled.
     * getDeclaredField checks only the creative's own class and throws when the field is absent,
     * which ends the whole chain at that point.
     */
    public static void getAppName(Object creative, Map<String, String> map) {
        try {
            if (TextUtils.isEmpty(map.get(KEY_APPNAME))) {
                Field field = creative.getClass().getDeclaredField("p");
                getAppNameOrTitle(map, KEY_APPNAME, field, creative);
            }

            if (TextUtils.isEmpty(map.get(KEY_APPNAME))) {
                Field field = creative.getClass().getDeclaredField("j");
                getAppNameOrTitle(map, KEY_APPNAME, field, creative);
            }

            if (TextUtils.isEmpty(map.get(KEY_APPNAME))) {
                Field field = creative.getClass().getDeclaredField("i");
                getAppNameOrTitle(map, KEY_APPNAME, field, creative);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title comes from field "i", then "j"; if both leave it empty it copies the app name. For
     * example, with both fields null and app name "Foo", the title becomes "Foo".
     */
    public static void getDescription(Object creative, Map<String, String> map) {
        try {
            if (TextUtils.isEmpty(map.get(KEY_TITLE))) {
                Field field = creative.getClass().getDeclaredField("i");
                getAppNameOrTitle(map, KEY_TITLE, field, creative);
            }
            if (TextUtils.isEmpty(map.get(KEY_TITLE))) {
                Field field = creative.getClass().getDeclaredField("j");
                getAppNameOrTitle(map, KEY_TITLE, field, creative);
            }

            if (TextUtils.isEmpty(map.get(KEY_TITLE)) && !TextUtils.isEmpty(map.get(KEY_APPNAME)))
                map.put(KEY_TITLE, map.get(KEY_APPNAME));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field's value, or an empty string when the creative is null, the field is not
     * found, or reading or casting it throws.
     */
    @NonNull
    public static String getString(String fieldName, Object creative) {
        String packageName = "";
        if (creative != null) {
            try {
                Field field = ReflectAdUtils.getFieldByClass(fieldName, creative);
                if (field != null) {
                    field.setAccessible(true);
                    packageName = (String) field.get(creative);
                }
            } catch (Exception ignored) {

            }
        }
        return packageName;
    }

    /**
     * Reads the first element of list field "e" and takes its field "a" as the image URL.
     */
    public static void parseCreativeImg(HashMap<String, String> map, Object creative) {
        String url = "";
        try {
            Field field_e = ReflectAdUtils.getFieldByClass("e", creative);
            if (field_e != null) {
                field_e.setAccessible(true);
                Object field_e0 = field_e.get(creative);
                if (field_e0 instanceof List) {
                    List<?> list = (List) field_e0;
                    if (list.size() > 0) {
                        Object imgObj = list.get(0);
                        if (imgObj != null) {
                            Field aField = imgObj.getClass().getDeclaredField("a");
                            aField.setAccessible(true);
                            url = (String) aField.get(imgObj);
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Written even when nothing was found, so the image key always exists afterwards, holding
        // an empty string on failure.
        map.put(KEY_IMG_URL, url);

    }


    /**
     * Builds the map in a fixed order: seed the two keys, then image and video, app data, package
     * from the extra map, name and title fallbacks, and finally the URL fallback. Each step only
     * fills what earlier steps left empty, except where noted.
     */
    public static HashMap<String, String> reflectAd(Object ad, @Nullable Field creativeFiled, Map<String, Object> extra, String defaultAppName) {
        HashMap<String, String> map = new HashMap<>();
        // Seeding with empty strings lets later steps test these keys with isEmpty instead of a
        // null check.
        map.put(KEY_APPNAME, "");
        map.put(KEY_TITLE, "");

        // A non-empty default name wins over anything read later, since every later write checks
        // for emptiness first.
        if (!TextUtils.isEmpty(defaultAppName))
            map.put(KEY_APPNAME, defaultAppName);

        if (creativeFiled != null) {
            try {
                creativeFiled.setAccessible(true);
                Object creative = creativeFiled.get(ad);

                if (creative != null) {

                    fetchCreativeUrl(map, creative);

                    if (TextUtils.isEmpty(map.get(KEY_IMG_URL))) {
                        parseCreativeImg(map, creative);
                    }

                    // AD
                    Field appFiled = creative.getClass().getDeclaredField("m");
                    String appName = "";
                    String packageName = "";
                    String downloadUrl = "";

                    if (appFiled != null) {
                        appFiled.setAccessible(true);
                        Object app = appFiled.get(creative);

                        if (app != null) {
                            Class appClazz = app.getClass();
                            if (appClazz != null) {
                                Field appNameField = appClazz.getDeclaredField("b");
                                Field appPkgField = appClazz.getDeclaredField("c");
                                Field appDownloadUrlField = appClazz.getDeclaredField("a");

                                appNameField.setAccessible(true);
                                appPkgField.setAccessible(true);
                                appDownloadUrlField.setAccessible(true);

                                if (appNameField != null) {
                                    appName = (String) appNameField.get(app);
                                }
                                if (appPkgField != null) {
                                    packageName = (String) appPkgField.get(app);
                                }
                                if (appDownloadUrlField != null) {
                                    downloadUrl = (String) appDownloadUrlField.get(app);
                                }

                                if (TextUtils.isEmpty(map.get(KEY_APPNAME)))
                                    map.put(KEY_APPNAME, appName);
                                // Unlike the app name, package and download URL overwrite any
                                // earlier value.
                                map.put(KEY_PACKNAME, packageName);
                                map.put(KEY_URL, downloadUrl);
                            }

                        }
                    }

                    // 兼容代码
                    // extra params 设置package
                    if (extra != null && TextUtils.isEmpty(map.get(KEY_PACKNAME)) && extra.containsKey("ad_package_name")) {
                        Object packageObj = extra.get("ad_package_name");
                        if (packageObj != null) {
                            map.put(KEY_PACKNAME, (String) packageObj);
                        }
                    }

                    // Must come before getDescription, whose last fallback copies the app name
                    // into the title.
                    getAppName(creative, map);
                    getDescription(creative, map);

                    Field descriptionField = creative.getClass().getDeclaredField("d");
                    if (descriptionField != null) {
                        // Field "d" is used as the URL only when the app object gave none.
                        if (TextUtils.isEmpty(map.get(KEY_URL))) {
                            descriptionField.setAccessible(true);
                            Object descFiled = descriptionField.get(creative);
                            if (descFiled != null) {
                                if (descFiled instanceof String) {
                                    map.put(KEY_URL, (String) descFiled);
                                }
                            }
                        }
                    }


                    if (!map.isEmpty())
                        return map;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 兼容代码
        // extra params 设置package
        if (extra != null && TextUtils.isEmpty(map.get(KEY_PACKNAME)) && extra.containsKey("ad_package_name")) {
            Object packageObj = extra.get("ad_package_name");
            if (packageObj != null) {
                map.put(KEY_PACKNAME, (String) packageObj);
            }
        }
        return map;
    }


    /**
     * Any exception here, such as a missing creative field, yields a new empty map instead of a
     * partial one.
     */
    public static HashMap<String, String> internalReflect(Object ad, String creativeName, Map<String, Object> extra, String defaultAppName) {
        HashMap<String, String> map;
        try {
            Field creativeField = getFieldByClass(creativeName, ad);
            map = ReflectAdUtils.reflectAd(ad, creativeField, extra, "");
            if (!map.isEmpty()) return map;
        } catch (Exception e) {
            // ignore
        }
        return new HashMap<>();
    }

    /**
     * Each wrapper differs only in the creative field name it passes; all hand over the ad's media
     * extra info as the extra map.
     */
    public static HashMap<String, String> reflectRewardVideo(TTRewardVideoAd ad) {
        return internalReflect(ad, "b", ad.getMediaExtraInfo(), "");
    }

    public static HashMap<String, String> reflectInteractionAd(TTInteractionAd ad) {
        return internalReflect(ad, "b", ad.getMediaExtraInfo(), "");
    }


    public static HashMap<String, String> reflectDrawFeedAd(TTDrawFeedAd ad) {
        return internalReflect(ad, "h", ad.getMediaExtraInfo(), "");
    }

    public static HashMap<String, String> reflectNativeAd(TTNativeAd ad) {
        return internalReflect(ad, "h", ad.getMediaExtraInfo(), "");
    }

    public static HashMap<String, String> reflectNativeExpressAd(TTNativeExpressAd ad) {
        String name = "d";
        // Chooses the field by the ad's runtime package: a class named
        // "com.bytedance.sdk.openadsdk.core.nativeexpress.X" uses "c", and any other class uses
        // "d".
        if (ad.getClass().getName().contains("com.bytedance.sdk.openadsdk.core.nativeexpress")) {
            name = "c";
        }
        return internalReflect(ad, name, ad.getMediaExtraInfo(), "");
    }

    public static HashMap<String, String> reflectSplashAd(TTSplashAd ad) {
        return internalReflect(ad, "e", ad.getMediaExtraInfo(), "");
    }

}
