/*
 * Encrypts and decrypts text with a password through one shared cipher helper, so a given password
 * always yields the same key, and text encrypted here decrypts with that same password. Both ends
 * use UTF-8, and failures surface as GeneralSecurityException.
 */
package com.app.shanjiang.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-256-CBC (PKCS#5/7 padding, zero IV) with the key taken as SHA-256 of the password; Base64 text. */
public class AESCrypt {
    private static final byte[] IV = new byte[16];

    private static Cipher cipher(int mode, String password) throws GeneralSecurityException {
        // Hashing turns a password of any length into a 32-byte key, which selects AES-256.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    public static String encrypt(String password, String message) throws GeneralSecurityException {
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, password).doFinal(message.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    public static String decrypt(String password, String base64CipherText) throws GeneralSecurityException {
        byte[] decoded;
        try {
            decoded = Base64.decode(base64CipherText, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 is rethrown as GeneralSecurityException, so callers handle a single
            // exception type.
            throw new GeneralSecurityException(e);
        }
        // A wrong password usually fails here with a padding error instead of returning garbled
        // text.
        return new String(cipher(Cipher.DECRYPT_MODE, password).doFinal(decoded), StandardCharsets.UTF_8);
    }
}
