/*
 * Writes a message to the Android error log under a fixed tag, printing "null" for a null message.
 */
package com.norvivel.besttvonline.api;

import android.util.Log;

public class Logger {

    public static void logError(Object message) {
        Log.e("---------------------", message != null ? message.toString() : "null");
    }

}
