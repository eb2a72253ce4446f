package com.zenvivik.passwordmanager.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Keeps the master password as a salted PBKDF2 hash instead of its text
 *
 */
public class PasswordHashUtils {

    private static final String PREFIX = "pbkdf2:";
    private static final int ITERATIONS = 100000;
    private static final int SALT_LENGTH = 16;
    private static final int HASH_BITS = 256;

    /**
     * The value to save for a master password: a new random salt and the password's hash
     *
     * @param password the master password
     * @return "pbkdf2:" + salt + ":" + hash, both in Base64
     */
    public static String hash(String password) {
        byte[] salt = new byte[SALT_LENGTH];
        new SecureRandom().nextBytes(salt);
        return PREFIX + Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(pbkdf2(password, salt), Base64.NO_WRAP);
    }

    /**
     * Whether a saved value is a hash made by {@link #hash(String)}, or an older password saved as text
     */
    public static boolean isHash(String saved) {
        return saved.startsWith(PREFIX);
    }

    /**
     * Whether the password is the one whose saved value is given
     *
     * @param password the password typed
     * @param saved    the saved value: a hash, or an older password saved as text
     */
    public static boolean matches(String password, String saved) {
        if (!isHash(saved)) {
            return password.equals(saved);
        }
        String[] parts = saved.substring(PREFIX.length()).split(":");
        byte[] salt = Base64.decode(parts[0], Base64.NO_WRAP);
        return MessageDigest.isEqual(Base64.decode(parts[1], Base64.NO_WRAP), pbkdf2(password, salt));
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, HASH_BITS);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
