package com.zenvivik.passwordmanager.utils;

import java.security.SecureRandom;

/**
 * Makes random passwords
 *
 */
public class RandomPasswordUtils {

    private static final int DEFAULT_LENGTH = 8;
    private static final String CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomPassword() {
        return randomPassword(DEFAULT_LENGTH);
    }

    /**
     * @param length number of characters
     * @return letters, digits and symbols picked at random
     */
    public static String randomPassword(int length) {
        StringBuilder password = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            password.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return password.toString();
    }
}
