/*
 * Provides logging entry points whose empty bodies discard every call.
 */
package com.app.germanidictionary.ads;

public class AdLogger {

    // No-op.
    public static void logDebug(String tag, String msg) {
    }

    // No-op.
    public static void logEvent(String eventName, String msg) {
    }
}
