/*
 * Wraps a single string entry in a private preferences file. Any SessionStore built on the same
 * Context reads a key another one wrote, which is how the tests see the key FilmonApi saves.
 */
package com.norvivel.besttvonline.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The API session key, kept in the app's preferences so it outlives the screen that opened it.
 * Null until a session has been opened.
 */
public class SessionStore {

    private static final String PREFERENCES = "session";

    private static final String KEY_SESSION = "session_key";

    private SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getSessionKey() {
        return preferences.getString(KEY_SESSION, null);
    }

    public void setSessionKey(String sessionKey) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following getSessionKey already sees the new key.
        preferences.edit().putString(KEY_SESSION, sessionKey).apply();
    }
}
