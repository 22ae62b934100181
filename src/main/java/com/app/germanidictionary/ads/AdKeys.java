/*
 * Defines mutable static strings used as lookup keys and marker values for ad settings.
 */
package com.app.germanidictionary.ads;

public class AdKeys {

    public static String sponsorKey = "sponser";
    public static String facebookKey = "facebook";
    public static String adsLoadsKey = "ads_loads";
    public static String facebookValue = "FACEBOOKVALUE";
    public static String adsValue = "ADSVALUE";
}
