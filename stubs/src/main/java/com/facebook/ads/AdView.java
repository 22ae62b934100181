// Plain stand-in for the Facebook Audience Network SDK's AdView: an empty banner view; there is no ad to give, so every load ends in onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Reports "No Fill" later on the main thread to whichever listener is set then.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onError(this, new AdError(1001, "No Fill"));
            }
        });
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }
}
