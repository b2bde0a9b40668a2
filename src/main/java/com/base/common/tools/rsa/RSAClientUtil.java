package com.base.common.tools.rsa;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the pay parameters for the order server with its RSA public key. The key is a setting:
 * the system property PUBLIC_KEY_SETTING holds it as Base64 of its X.509 encoding; the server keeps
 * the private half. Long texts are encrypted in blocks that fit the key (RSA/ECB/PKCS1Padding) and
 * the joined blocks are returned as Base64.
 */
public class RSAClientUtil {
    public static final String PUBLIC_KEY_SETTING = "app.rsa.public_key";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String text) throws Exception {
        String key = System.getProperty(PUBLIC_KEY_SETTING);
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("no public key set in " + PUBLIC_KEY_SETTING);
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding takes 11 bytes of each block.
        int blockSize = cipher.getOutputSize(1) - 11;
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
