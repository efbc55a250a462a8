package com.fentadex.sdk.util;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * String helper methods used by the SDK.
 */
public final class StringUtils {
    private static final char[] EMPTY_CHARS = new char[0];

    /** Returns whether a string is null or empty. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Returns whether a string contains non-blank text. */
    public static boolean isNotEmpty(String source) {
        return !isBlank(source);
    }

    /** Returns a trimmed string, or an empty string for null input. */
    public static String trimOrEmpty(String source) {
        return source == null ? "" : source.trim();
    }

    /** Generates a random alphanumeric string prefixed with the current time in milliseconds. */
    public static String randomString(int len) {
        StringBuffer randomStr = new StringBuffer();
        String baseStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        for (int i = 0; i < len; i++) {
            randomStr.append(baseStr.charAt(random.nextInt(baseStr.length())));
        }
        return System.currentTimeMillis() + randomStr.toString();
    }

    static Set<String> valueSet = new HashSet();

    /** Returns whether a string is null or blank. */
    public static boolean isBlank(String source) {
        return source == null || source.trim().length() == 0;
    }

}
