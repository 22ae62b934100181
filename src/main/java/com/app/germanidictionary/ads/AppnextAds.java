/*
 * Loads Appnext banners and interstitials for a given context, taking the placement id from
 * AdUnitIds each time. Banner loads put the banner into a caller-supplied container once it loads.
 * When a banner load fails, the container goes to a CustomAdsHelper fallback: loadBanner uses
 * loadBannerAd and loadRectangleBanner uses loadSingleAd. loadInterstitial adds each interstitial
 * that loads to an instance list. showInterstitial instead creates a new interstitial, shows it as
 * soon as it loads, and on error asks CustomAdsHelper for a full-screen ad. No state is shared
 * between instances apart from the Appnext SDK itself.
 */
package com.app.germanidictionary.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.germanidictionary.customads.CustomAdsHelper;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import java.util.ArrayList;
import java.util.List;

public class AppnextAds {


    Context context;
    public static String appnextPlacementId = "YOUR_APPNEXT_PLACEMENT_ID";

    /**
     * Holds only interstitials whose load callback has fired, so every entry is one that loaded;
     * each AppnextAds instance has its own list.
     */
    List<Interstitial> interstitialAds = new ArrayList<>();

    public AppnextAds(Context ctx) {

        this.context = ctx;
        // Runs on every construction, so each new AppnextAds, including those created in
        // FacebookAds fallback paths, initialises the SDK again with its own context.
        Appnext.init(context);

    }

    public void loadInterstitial() {
        Interstitial interstitial = new Interstitial(context, AdUnitIds.getAdUnitId("APPNEXT_AD_ID"));
        interstitial.loadAd();
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                // The interstitial is added here, inside the callback, rather than after loadAd,
                // so a failed load never enters the list.
                interstitialAds.add(interstitial);
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {

            }
        });
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                switch (s) {
                    case "Connection Error":

                        break;
                    case "No Ads":
                        break;
                }
            }
        });


    }

    /**
     * Loads a standard banner into container: on success it replaces the container's children with
     * the banner and makes it visible; on error it hides the container and passes it to
     * CustomAdsHelper.loadBannerAd.
     */
    public void loadBanner(final ViewGroup container) {
        final BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(AdUnitIds.getAdUnitId("APPNEXT_AD_ID"));
        bannerView.setBannerSize(BannerSize.BANNER);
        AdLogger.logEvent("rectAppnext", "::LOAD");

        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
                // The container is hidden before the fallback runs, so it stays hidden unless the
                // fallback makes it visible again.
                container.setVisibility(View.GONE);
                CustomAdsHelper.loadBannerAd(context, container);
                AdLogger.logEvent("rectAppnext", "::LOAD EERRRORR");

            }

            @Override
            public void onAdLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(s, appnextAdCreativeType);
                // Clearing first means repeated loads into the same container leave only the
                // newest banner.
                container.removeAllViews();
                container.addView(bannerView);
                container.setVisibility(View.VISIBLE);

            }

            @Override
            public void adImpression() {
                super.adImpression();

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

        bannerView.loadAd(new BannerAdRequest());


    }

    /**
     * Does not use interstitialAds: each call builds and loads a fresh interstitial and shows it
     * from its own load callback, so the ad appears only after the network round trip.
     */
    public void showInterstitial() {

        final Interstitial interstitial = new Interstitial(context, AdUnitIds.getAdUnitId("APPNEXT_AD_ID"));
        interstitial.loadAd();
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                interstitial.showAd();
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {

            }
        });
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // s must be non-null here, because toLowerCase is called on it unchecked.
                AdLogger.logDebug("APPNEXT", "onError" + s.toLowerCase());
                // Requires context to be an Activity, since the cast throws ClassCastException
                // inside this callback for a plain Context.
                CustomAdsHelper.showFullScreenAd((Activity) context);
                switch (s) {
                    case "Connection Error":

                        break;
                    case "No Ads":
                        break;
                }
            }
        });
    }


    /**
     * Same flow as loadBanner but with the medium rectangle size. On error the container is not
     * hidden; it goes straight to CustomAdsHelper.loadSingleAd.
     */
    public void loadRectangleBanner(final ViewGroup container) {
        final BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(AdUnitIds.getAdUnitId("APPNEXT_AD_ID"));
        bannerView.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
        AdLogger.logEvent("rectAppnext", "::loadReactangleBanner");

        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {

                super.onError(appnextError);
                // Unlike loadBanner, the SDK error message is appended to the logged event.
                AdLogger.logEvent("rectAppnext", "::LOAD EERRRORR" + appnextError.getErrorMessage());
                CustomAdsHelper.loadSingleAd(context, container);
            }

            @Override
            public void onAdLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(s, appnextAdCreativeType);
                container.removeAllViews();
                container.addView(bannerView);
                container.setVisibility(View.VISIBLE);

            }

            @Override
            public void adImpression() {
                super.adImpression();

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });

        bannerView.loadAd(new BannerAdRequest());


    }
}
