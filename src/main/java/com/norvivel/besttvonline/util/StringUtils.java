/*
 * Null-safe emptiness test; a string of spaces counts as not empty.
 */
package com.norvivel.besttvonline.util;

public class StringUtils {

    /**
     * False for null and "".
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
