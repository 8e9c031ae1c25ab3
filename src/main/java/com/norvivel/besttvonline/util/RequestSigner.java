/*
 * decrypt returns storedValue unchanged and never reads packageName, so callers get back exactly
 * what they pass in.
 */
package com.norvivel.besttvonline.util;

/**
 * Decodes nothing: the app's API credentials are stored hidden on purpose, and this project keeps
 * no decoder for them. decrypt hands the stored value on as it is; the API stand-in in stubs/
 * accepts whatever it is sent.
 */
public class RequestSigner {

    public String decrypt(String packageName, String storedValue) {
        return storedValue;
    }
}
