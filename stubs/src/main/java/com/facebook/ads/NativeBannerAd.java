// Plain stand-in for the Facebook Audience Network SDK's NativeBannerAd: a native banner ad that never loads, so there is nothing to bind.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    // No ad was loaded, so there is nothing to bind to the views.
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }
}
