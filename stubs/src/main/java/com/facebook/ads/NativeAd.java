// Plain stand-in for the Facebook Audience Network SDK's NativeAd: a native ad that never loads, so it has no body text and nothing to bind.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return null;
    }

    // No ad was loaded, so there is nothing to bind to the views.
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
            List<View> clickableViews) {
    }
}
