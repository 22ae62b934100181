// Plain stand-in for the Facebook Audience Network SDK's InterstitialAdListener: events of an interstitial ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
