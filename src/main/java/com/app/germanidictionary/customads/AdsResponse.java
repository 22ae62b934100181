/*
 * Maps the ads server's JSON into Java objects through Gson, which fills the private fields by
 * reflection, so the classes only need getters. @SerializedName maps snake_case keys such as
 * "slot_group_enabled" onto camelCase fields. Fields without it, such as status, config, version,
 * apps, id and title, use their own names as JSON keys. A key missing from the JSON leaves its
 * field at Java's default: null for objects and strings, 0 for ints, false for booleans.
 * CustomAdsFullScreenActivity parses the stored PREF_OFFER_DATA string into this class and reads
 * config.appId and config.apps.
 */
package com.app.germanidictionary.customads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ads server's answer to getAdsSettings, read with Gson.
 */
public class AdsResponse {

    /**
     * Kept as a string; the tests store it as "1".
     */
    private String status;
    /**
     * Null when the JSON carries no config object.
     */
    private AdConfig config;

    public String getStatus() {
        return status;
    }

    public AdConfig getConfig() {
        return config;
    }

    /**
     * The settings block: on/off flags, links, slot strings, ad placement ids and the list of
     * house-ad apps.
     */
    public static class AdConfig {
        /**
         * Read as a JSON number. CustomAdsFullScreenActivity converts it to a string for
         * VerticalSponsorAdAdapter.setAppId.
         */
        @SerializedName("app_id") private int appId;
        private int version;
        /**
         * The three group flags read as false when their key is absent.
         */
        @SerializedName("slot_group_enabled") private boolean slotGroupEnabled;
        @SerializedName("ad_group_enabled") private boolean adGroupEnabled;
        @SerializedName("appnext_enabled") private boolean appnextEnabled;
        @SerializedName("exit_status") private boolean exitStatus;
        @SerializedName("force_update") private boolean forceUpdate;
        @SerializedName("app_link") private String appLink;
        @SerializedName("store_link") private String storeLink;
        @SerializedName("policy_link") private String policyLink;
        @SerializedName("slot_b") private String slotB;
        @SerializedName("slot_c") private String slotC;
        @SerializedName("slot_d") private String slotD;
        @SerializedName("slot_e") private String slotE;
        @SerializedName("slot_f") private String slotF;
        /**
         * These five names line up with AppInitializer's PREF_AD_ID_ONE to PREF_AD_ID_FIVE keys,
         * which AdUnitIds reads back.
         */
        @SerializedName("ad_id_one") private String adIdOne;
        @SerializedName("ad_id_two") private String adIdTwo;
        @SerializedName("ad_id_three") private String adIdThree;
        @SerializedName("ad_id_four") private String adIdFour;
        @SerializedName("ad_id_five") private String adIdFive;
        @SerializedName("appnext_ad_id") private String appnextAdId;
        /**
         * The house-ad apps, null when the key is absent. CustomAdsFullScreenActivity passes the
         * list straight to VerticalSponsorAdAdapter.
         */
        private List<AdItem> apps;

        public int getAppId() { return appId; }
        public int getVersion() { return version; }
        public boolean isSlotGroupEnabled() { return slotGroupEnabled; }
        public boolean isAdGroupEnabled() { return adGroupEnabled; }
        public boolean isAppnextEnabled() { return appnextEnabled; }
        public boolean getExitStatus() { return exitStatus; }
        public boolean isForceUpdate() { return forceUpdate; }
        public String getAppLink() { return appLink; }
        public String getStoreLink() { return storeLink; }
        public String getPolicyLink() { return policyLink; }
        public String getSlotB() { return slotB; }
        public String getSlotC() { return slotC; }
        public String getSlotD() { return slotD; }
        public String getSlotE() { return slotE; }
        public String getSlotF() { return slotF; }
        public String getAdIdOne() { return adIdOne; }
        public String getAdIdTwo() { return adIdTwo; }
        public String getAdIdThree() { return adIdThree; }
        public String getAdIdFour() { return adIdFour; }
        public String getAdIdFive() { return adIdFive; }
        public String getAppnextAdId() { return appnextAdId; }
        public List<AdItem> getApps() { return apps; }
    }

    /**
     * One house-ad app. Its id goes to the server as the click's request_id.
     */
    public static class AdItem {
        /**
         * A plain int, so an item without an id reads as 0.
         */
        private int id;
        private String title;
        private String description;
        private String icon;
        /**
         * banner_image and image_path are separate keys, so an item can carry one image without
         * the other.
         */
        @SerializedName("banner_image") private String bannerImage;
        @SerializedName("image_path") private String imagePath;
        @SerializedName("app_type") private String appType;
        @SerializedName("package_name") private String packageName;
        private String url;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
        public String getIcon() { return icon; }
        public String getBannerImage() { return bannerImage; }
        public String getImagePath() { return imagePath; }
        public String getAppType() { return appType; }
        public String getPackageName() { return packageName; }
        public String getUrl() { return url; }
    }
}
