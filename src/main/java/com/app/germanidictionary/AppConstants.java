/*
 * Holds shared configuration as mutable public static strings: a database name, a font file name,
 * ad placement ids and push-notification app ids, read from other classes without creating an
 * instance.
 */
package com.app.germanidictionary;

public class AppConstants {

    public static String dbName = "germandb";
    public static String fontFileName = "defont.ttf";
    public static String adPlacementIdOne = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String adPlacementIdTwo = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String adPlacementIdThree = "YOUR_FACEBOOK_PLACEMENT_ID_3";
    public static String adPlacementIdFour = "YOUR_FACEBOOK_PLACEMENT_ID_4";
    public static String adPlacementIdFive = "YOUR_FACEBOOK_PLACEMENT_ID_5";
    public static String pushAppId = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Carries the same value as pushAppId.
     */
    public static String pushAppIdBackup = "YOUR_ONESIGNAL_APP_ID";
    public static String appnextPlacementId = "YOUR_APPNEXT_PLACEMENT_ID";
}
