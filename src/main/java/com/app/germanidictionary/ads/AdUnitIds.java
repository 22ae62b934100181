package com.app.germanidictionary.ads;

/**
 * The ad placement ids stored in the ad settings (CustomAdsHelper.resetConfig and saveOfferConfig
 * write them).
 */
public class AdUnitIds {

    public static final String INTERSTITIAL_KEY = AppInitializer.PREF_AD_ID_FOUR;
    public static final String BANNER_KEY = AppInitializer.PREF_AD_ID_ONE;
    public static final String NATIVE_KEY = AppInitializer.PREF_AD_ID_TWO;
    public static final String NATIVE_BANNER_KEY = AppInitializer.PREF_AD_ID_THREE;
    public static final String RECTANGLE_KEY = AppInitializer.PREF_AD_ID_FIVE;

    public static String getAdUnitId(String key) {
        return AppInitializer.getPref(key);
    }
}
