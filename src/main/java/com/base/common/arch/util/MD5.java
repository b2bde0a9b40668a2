/*
 * Computes the MD5 digest of a byte array and writes each of its 16 bytes as two hex digits,
 * giving a 32-character string.
 */
package com.base.common.arch.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** The MD5 of the bytes as 32 lower-case hex digits. */
    public static String digestHex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble comes first, and the 0xf mask drops sign extension from negative
                // bytes; for example, byte 0xAB yields 'a' then 'b'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
