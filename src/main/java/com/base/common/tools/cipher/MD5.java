package com.base.common.tools.cipher;

public class MD5 {

    /** The MD5 of the bytes as 32 lower-case hex digits. */
    public static String encode(byte[] data) {
        return com.base.common.arch.util.MD5.digestHex(data);
    }
}
