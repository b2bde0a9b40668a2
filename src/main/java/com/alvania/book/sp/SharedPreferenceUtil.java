/*
 * Typed get and put wrappers over the app's default SharedPreferences, plus storage of whole
 * objects as Base64 text of their Java serialization. Each typed get and put first rejects a null
 * context or an empty key, returning the caller's default or doing nothing. The SharedPreferences
 * and its Editor are cached in static fields on first use and shared by all subclasses, and
 * putObject and getObject reuse the same string path as putString2 and getString2. Writes go
 * through apply, which updates memory at once and persists to disk in the background.
 */
package com.alvania.book.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.zallario.pack.ShelfApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/*
 * 文件名：SharedPreferenceUtil.java
 */


public class SharedPreferenceUtil {

    /**
     * Filled lazily by getPreferences from whichever context asks first; later contexts do not
     * replace it.
     */
    public static SharedPreferences preferences;
    /**
     * Filled lazily by getEditor, so one editor is reused for every write instead of calling
     * edit() each time.
     */
    public static SharedPreferences.Editor editor;


    /*
     * preferences value get method
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean(key, defValue);
    }

    /*
     * preferences value put method
     */
    public static void putBoolean2(Context context, String key, boolean value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context).putBoolean(key, value);
        // apply returns before the disk write finishes, so the value can be read at once but may
        // be lost if the process dies first.
        editor.apply();// 将被覆盖在项中的相同名称的任何现有的值
    }

    /*
     * preferences value get method
     */
    public static int getInt2(Context context, String key, int defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        SharedPreferences sp = getPreferences(context);
        return sp.getInt(key, defValue);
    }

    /*
     * preferences value put method
     */
    public static void putInt2(Context context, String key, int value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context).putInt(key, value);
        editor.apply();// 将被覆盖在项中的相同名称的任何现有的值
    }

    /*
     * preferences value get method
     */
    public static long getLong2(Context context, String key, long defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        SharedPreferences sp = getPreferences(context);
        return sp.getLong(key, defValue);
    }

    /*
     * preferences value put method
     */
    public static void putLong2(Context context, String key, long value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context).putLong(key, value);
        editor.apply();// 将被覆盖在项中的相同名称的任何现有的值
    }

    /*
     * preferences value get method
     */
    public static String getString2(Context context, String key, String defValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, defValue);
    }

    /*
     * preferences value put method
     */
    public static void putString2(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // 将被覆盖在项中的相同名称的任何现有的值
        getEditor(context).putString(key, value).apply();
    }

    /**
     * 保存任意对象类型，对象需实现 Serializable 接口，序列化后以 Base64 字符串保存
     */
    public static void putObject(Context context, String key, Object object) throws IOException {
        // A null object writes nothing, so any value already stored under the key stays.
        if (object == null) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // Throws NotSerializableException, an IOException, when the object graph is not
        // Serializable, and nothing is stored then.
        oos.writeObject(object);

        // Base64 turns the serialized bytes into text that a string preference can hold; getObject
        // reverses this step.
        String value = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        putString2(context, key, value);
    }

    public static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    /**
     * 获取对象类型，未保存时返回 null
     */
    public static Object getObject(Context context, String key) throws IOException, ClassNotFoundException {
        Object result;

        // An empty string stored under the key is treated the same as no saved value.
        String json = getString2(context, key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        byte[] bytes = Base64.decode(json.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The stored class must still be loadable with a compatible serialVersionUID, otherwise
        // readObject throws ClassNotFoundException or InvalidClassException.
        result = ois.readObject();

        bais.close();
        ois.close();

        return result;
    }


    public static SharedPreferences.Editor getEditor(Context context) {
        if (context == null) {
            return null;
        }
        if (editor == null) {
            editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        }
        return editor;
    }


    public static void remove2(String key) {

        // Uses the application instance rather than a caller's context, and the removal is applied
        // asynchronously like the puts.
        getEditor(ShelfApp.getInstance()).remove(key).apply();

    }

}
