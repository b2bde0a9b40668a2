package com.base.common.tools.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts text for the server with its RSA public key (RSA/ECB/PKCS1Padding, in blocks of 117
 * bytes), answered as Base64.
 */
public class RSAClientUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxWYd6ZawBY/lSy+kMZAt7+JuvBnQPOOxXrWh2oTtTJTE9zk1tvNDi0Dr5zn4taaPNTsIj7RaoOV3LNR7QabmZ5EnoQA257Ly/6I9XF+Vk04ENnJdYgcLg14ol25wcaU2DiIxJwA6+Ad+NuTkxZKNHOjjCMDM9I9/S+4ATgLIbZwIDAQAB";
    private static final int BLOCK = 117;

    public static String encrypt(String text) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += BLOCK) {
            out.write(cipher.doFinal(data, i, Math.min(BLOCK, data.length - i)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
