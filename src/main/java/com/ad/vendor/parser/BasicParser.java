/*
 * Base for vendor ad parsers: subclasses supply the SDK info, while the shared helpers read a
 * named value from an object, either as a Map key or by reflection, and turn values into strings.
 * Lookup and reflection failures are swallowed and give null.
 */
package com.ad.vendor.parser;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ad.model.bean.ad.AdSdkInfo;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 广告参数解析基类
 */

public abstract class BasicParser {

    /**
     * 获取广告Sdk信息
     *
     * @return 广告Sdk信息
     */
    @NonNull
    public abstract AdSdkInfo getAdSdkInfo();

    /**
     * A Map is read by key; any other non-null object is read through a field declared on its own
     * runtime class only, so an inherited field is not found here and the result is null.
     */
    public Object getFieldValue(Object fieldObj, String name) {
        Object obj = null;
        if (fieldObj instanceof Map) {
            Map map = (Map) fieldObj;
            obj = map.get(name);
        } else if (fieldObj != null) {
            Class clazz = fieldObj.getClass();
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                obj = field.get(fieldObj);
            } catch (Exception e) {
            }
        }
        return obj;
    }

    @Nullable
    public Object getInheritedFieldValue(Object obj, @NonNull String name) {
        Field field = null;
        try {
            Class clazz = obj.getClass();
            // 沿继承链向上查找字段
            while (clazz != Object.class && clazz != null) {
                try {
                    field = clazz.getDeclaredField(name);
                    break;
                } catch (Exception e) {
                    clazz = clazz.getSuperclass();
                }
            }
        } catch (Throwable ignored) {
        }
        // A null obj fails inside the first try and is swallowed, so it arrives here with field
        // still null and null is returned.
        if (obj != null && field != null) {
            try {
                field.setAccessible(true);
                return field.get(obj);
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    public String toSafeString(final Object variant) {
        if (variant == null) {
            // Null gives an empty string, not the text "null".
            return "";
        }
        return variant.toString();
    }
}
