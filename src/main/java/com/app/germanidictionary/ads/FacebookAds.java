/*
 * Loads Facebook Audience Network ads (interstitial, banner, rectangle, native and native banner)
 * into caller-supplied containers, and on failure falls back along fixed chains. A native ad falls
 * back to a rectangle, which falls back to an Appnext rectangle. A native banner falls back to a
 * banner, whose failure starts both a CustomAdsHelper banner and an Appnext banner on the same
 * container. Interstitials that load go into a static list shared by all instances.
 * showInterstitialAd shows the first one that reports loaded, and otherwise asks Appnext for one.
 * The two render methods inflate a layout into the container, fill it from the ad's text fields
 * and register the clickable views with the SDK.
 */
package com.app.germanidictionary.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.germanidictionary.customads.CustomAdsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.translate.englishtogermandictionary.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookAds {

    /**
     * Static, so an interstitial loaded through one FacebookAds instance can be shown through
     * another; entries are added in onAdLoaded and removed when shown.
     */
    public static List<InterstitialAd> interstitialAds = new ArrayList<>();
    /**
     * getClass().getName() gives the runtime class name, used as the log tag for native ad events.
     */
    private final String tag = getClass().getName();
    /**
     * Both constructors set this field (the Context one through a cast); every ad object and
     * layout inflater here is built from it.
     */
    Activity activity;
    /**
     * Only the Context constructor sets this; it is what loadBannerAd hands to CustomAdsHelper on
     * error.
     */
    Context context;
    /**
     * Keeps the most recent native ad so that its onAdLoaded can tell whether the callback belongs
     * to the current request.
     */
    private com.facebook.ads.NativeAd nativeAd;
    /**
     * Passed as the parent to inflate with attachToRoot false, so it only supplies layout params;
     * the inflated view is added to the container instead.
     */
    NativeAdLayout adLayout;

    public FacebookAds(final Activity act) {
        this.activity = act;

    }


    /**
     * The cast throws ClassCastException for a non-Activity Context; it is caught and printed,
     * leaving activity null, so the ad methods need an Activity to be passed here.
     */
    public FacebookAds(Context ctx) {
        this.context = ctx;
        try {
            this.activity = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called only after the loader has cleared the container, so the inflated layout becomes its
     * single child.
     */
    private void renderNativeBannerAd(ViewGroup container, NativeBannerAd nativeBannerAd) {
        // Drops any view the ad was bound to before, so registerViewForInteraction below starts
        // from a clean binding.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);

        // Add the Ad view into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.yoruba_fb_native_banner, adLayout, false);
        AdLogger.logEvent("fbads", "banner+ads_ser");

        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        AdLogger.logEvent("fbads", "b::" + container.getChildCount());

        // Create native UI using the ad metadata.

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
       AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView,0);

        new AdOptionsView(activity, nativeBannerAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView,0);


        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
       AdIconView nativeIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeIconView,clickableViews);
    }

    /**
     * Same steps as renderNativeBannerAd, with the larger layout plus a body text and a MediaView,
     * which registerViewForInteraction takes alongside the icon.
     */
    private void renderNativeAd(com.facebook.ads.NativeAd nativeAd, ViewGroup container) {
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);

        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.yoruba_fb_native_ads, adLayout, false);
        container.addView(adView);
        container.setVisibility(View.VISIBLE);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
       TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
      MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
       TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Starts one interstitial load. The ad joins the static list only when onAdLoaded fires; a
     * failed load is just logged and starts no fallback.
     */
    public void loadInterstitialAd() {
        AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
        AdSettings.setTestMode(false);
        Log.e("Erorr", "LoadOnlyInterstitial Ads");

        final InterstitialAd interstitial = new InterstitialAd(activity, AdUnitIds.getAdUnitId(AdUnitIds.INTERSTITIAL_KEY));
        AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_3");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_4");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_5");
        // The listener is set before loadAd further down, so no callback fires before it is in
        // place.
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Erorr", adError.getErrorCode() + "Interstitial =>" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                AdLogger.logDebug("FBADS", "::INT" + ad.getPlacementId());
                Log.e("size", "::::" + interstitialAds.size());
                // Adding here rather than after loadAd keeps failed or pending ads out of the
                // list.
                interstitialAds.add(interstitial);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitial.loadAd();
    }

    /**
     * Loads a 90dp-high banner. On success it replaces the container's children; on error it
     * starts both the CustomAdsHelper banner and an Appnext banner on the same container.
     */
    public void loadBannerAd(final ViewGroup container) {
        final AdView adView = new AdView(activity, AdUnitIds.getAdUnitId(AdUnitIds.BANNER_KEY), AdSize.BANNER_HEIGHT_90);

        AdSettings.setTestMode(false);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                AdLogger.logDebug("FBADS", "BNR::" + ad.getPlacementId());
                CustomAdsHelper.loadBannerAd(context, container);
                new AppnextAds(activity).loadBanner(container);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdLogger.logDebug("FBADS", "BNR ::" + ad.getPlacementId());
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();
    }

    /**
     * loadInterstitialAd only starts a request, and its ad is added later by its callback, so the
     * list check below sees ads from earlier calls. For example, a first call on an empty list
     * shows nothing from Facebook and goes to Appnext; a later call, after that ad has loaded,
     * shows it and starts another load.
     */
    public void showInterstitialAd() {
        loadInterstitialAd();
        Log.e("size", ":::" + interstitialAds.size());
        if (interstitialAds.size() > 0) {
            for (InterstitialAd interstitial : interstitialAds) {
                // isAdLoaded is checked again because an ad in the list may no longer be showable,
                // for example after being shown elsewhere.
                if (interstitial.isAdLoaded()) {
                    interstitial.show();
                    // Removing inside the for-each is followed at once by return, so the iterator
                    // never advances past the change and no ConcurrentModificationException is
                    // raised.
                    interstitialAds.remove(interstitial);
                    return;
                }

            }
        }
        // Reached whenever no loaded Facebook interstitial exists; any exception from the Appnext
        // path is caught and printed rather than thrown to the caller.
        try {
            new AppnextAds(activity).showInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new ad in the shared nativeAd field, replacing any earlier one. On error the same
     * container goes to loadRectangleBannerAd.
     */
    public void loadNativeAd(final ViewGroup container) {

        nativeAd = new com.facebook.ads.NativeAd(activity, AdUnitIds.getAdUnitId(AdUnitIds.NATIVE_KEY));
        AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_6");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_5");
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + ad.getPlacementId() + "::" + adError.getErrorMessage());
                loadRectangleBannerAd(container);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // A callback from an earlier request whose ad has since been replaced in nativeAd
                // fails this identity check and is ignored, so a stale ad never overwrites the
                // container.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                renderNativeAd(nativeAd, container);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                AdLogger.logDebug("FBADS", "::" + ad.getPlacementId());
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                AdLogger.logDebug("FBADS", "::" + ad.getPlacementId());
                Log.d(tag, "Native ad impression logged!");
            }
        });

        nativeAd.loadAd();
    }

    /**
     * Uses a local ad captured by the listener, so several native banner loads can run at once
     * without replacing each other. On error the container is cleared and handed to loadBannerAd.
     */
    public void loadNativeBannerAd(final ViewGroup container) {
        com.facebook.ads.NativeBannerAd nativeBannerAd = new com.facebook.ads.NativeBannerAd(activity, AdUnitIds.getAdUnitId(AdUnitIds.NATIVE_BANNER_KEY));
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                AdLogger.logDebug("FBADS", "::" + ad.getPlacementId());
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                AdLogger.logDebug("FBADS", "::" + ad.getPlacementId() + "::" + adError.getErrorMessage());
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());

                // Clearing first removes any partial content before the banner fallback adds its
                // own view.
                container.removeAllViews();
                loadBannerAd(container);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag,
                        "Native ad is loaded and ready to be displayed!");
                // Compares the captured local, so only this request's ad is rendered.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                renderNativeBannerAd(container, nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                AdLogger.logDebug("FBADS", "::" + ad.getPlacementId());
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }
        });

        nativeBannerAd.loadAd();
    }


    /**
     * Loads a 250dp-high rectangle. On success it replaces the container's children; on error it
     * falls back to the Appnext rectangle on the same container.
     */
    public void loadRectangleBannerAd(final ViewGroup container) {
        final AdView adView = new AdView(activity, AdUnitIds.getAdUnitId(AdUnitIds.RECTANGLE_KEY), AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                AdLogger.logDebug("FBADS", "RECT::ERROR" + ad.getPlacementId() + ":: "+adError.getErrorMessage());
                new AppnextAds(activity).loadRectangleBanner(container);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.removeAllViews();
                container.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        adView.loadAd();
    }
}
