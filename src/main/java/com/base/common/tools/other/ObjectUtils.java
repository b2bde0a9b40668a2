package com.base.common.tools.other;

public class ObjectUtils {

    /** Throws NullPointerException with the message when the object is null. */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
