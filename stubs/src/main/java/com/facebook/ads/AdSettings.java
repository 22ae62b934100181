// Plain stand-in for the Facebook Audience Network SDK's AdSettings: keeps the test settings; they change nothing, as no ads are served here.
package com.facebook.ads;

public final class AdSettings {

    private static String testDeviceIdHash;
    private static boolean testMode;

    public static void addTestDevice(String deviceIdHash) {
        testDeviceIdHash = deviceIdHash;
    }

    public static void setTestMode(boolean mode) {
        testMode = mode;
    }
}
