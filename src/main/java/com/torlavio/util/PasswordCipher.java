package com.torlavio.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the kept log-in password with AES. The key is the Base64 text of the device id
 * (ANDROID_ID), cut or zero-padded to 32 bytes, so a kept password opens only on the phone that
 * kept it; StartActivity.decryptPassword reads the same form when it moves the older settings.
 */
public class PasswordCipher {
    private final SecretKeySpec key;

    public PasswordCipher(String deviceId) {
        byte[] keyBytes = new byte[32];
        byte[] encoded = Base64.encode(deviceId.getBytes(StandardCharsets.UTF_8), 0);
        System.arraycopy(encoded, 0, keyBytes, 0, Math.min(encoded.length, keyBytes.length));
        key = new SecretKeySpec(keyBytes, "AES");
    }

    /** Base64 text of the encrypted password. */
    public String encrypt(String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), 0);
    }

    public String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(encrypted, 0)), StandardCharsets.UTF_8);
    }
}
