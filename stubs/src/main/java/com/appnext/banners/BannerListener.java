// Plain stand-in for the Appnext SDK's BannerListener: banner events, empty by default for callers to override.
package com.appnext.banners;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;

public class BannerListener {

    public void onError(AppnextError error) {
    }

    public void onAdLoaded(String bannerId, AppnextAdCreativeType type) {
    }

    public void adImpression() {
    }

    public void onAdClicked() {
    }
}
