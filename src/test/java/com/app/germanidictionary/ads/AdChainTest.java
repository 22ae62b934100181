package com.app.germanidictionary.ads;

import static com.app.germanidictionary.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.customads.CustomAdsFullScreenActivity;
import com.translate.englishtogermandictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class AdChainTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity and an empty
     * container.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    /**
     * Waits until the container is visible and holds a view with the given id; idleUntil fails
     * after ten seconds.
     */
    private void awaitHouseAd(int id) throws InterruptedException {
        idleUntil(() -> container.getVisibility() == View.VISIBLE && container.findViewById(id) != null);
    }

    private void awaitFullScreenAd() throws InterruptedException {
        // startedIntents drains the recorded intents, so each poll sees only the intents started
        // since the previous poll.
        idleUntil(() -> startedIntents().stream().anyMatch(intent ->
                intent.getComponent().getClassName().equals(CustomAdsFullScreenActivity.class.getName())));
    }

    @Test
    public void facebookNativeFallsThroughToTheHouseSingleAd() throws Exception {
        storeOffers();
        new FacebookAds(activity).loadNativeAd(container);
        awaitHouseAd(R.id.main_img);
    }

    @Test
    public void facebookNativeBannerFallsThroughToTheHouseBanner() throws Exception {
        storeOffers();
        View earlier = new View(activity);
        container.addView(earlier);
        new FacebookAds(activity).loadNativeBannerAd(container);
        awaitHouseAd(R.id.appinstall_app_icon);
        // The banner fallback has to clear what the container already held, not add the house ad
        // next to it.
        assertNull(earlier.getParent());
    }

    @Test
    public void facebookInterstitialFallsBackToAppnextThenTheFullScreenAd() throws Exception {
        storeOffers();
        new FacebookAds(activity).showInterstitialAd();
        awaitFullScreenAd();
    }

    @Test
    public void appnextOnItsOwnFallsBackAsItSays() throws Exception {
        container.setVisibility(View.VISIBLE);
        new AppnextAds(activity).loadBanner(container);
        // With no offer stored yet, the fallback hides the container instead of showing a house
        // ad.
        idleUntil(() -> container.getVisibility() == View.GONE);

        storeOffers();
        new AppnextAds(activity).loadBanner(container);
        awaitHouseAd(R.id.appinstall_app_icon);
        // Cleared so the following wait finds main_img from the rectangle load and not a view left
        // over from the banner.
        container.removeAllViews();
        new AppnextAds(activity).loadRectangleBanner(container);
        awaitHouseAd(R.id.main_img);
        new AppnextAds(activity).showInterstitial();
        awaitFullScreenAd();
    }
}
