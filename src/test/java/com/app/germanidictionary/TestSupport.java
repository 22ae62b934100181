package com.app.germanidictionary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.app.germanidictionary.ads.AppInitializer;
import com.app.germanidictionary.api.ApiConfig;
import com.app.germanidictionary.customads.CustomAdsHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import adsserver.AdsServer;

/** What the tests share: the ads-server stand-in, stored offers, the looper and the network. */
public final class TestSupport {

    public static final File ADS_FOLDER = new File("../stubs/ads-server");

    /** Starts the ads-server stand-in on a free port and points the app's ads and image URLs at it. */
    public static AdsServer startAdsServer() {
        AdsServer server = new AdsServer(0, ADS_FOLDER).start();
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        ApiConfig.setTertiaryUrl(url);
        CustomAdsHelper.imageBaseUrl = url;
        return server;
    }

    /** Stores the stand-in's offer for this app as if fetchOffers had done it (status "1"). */
    public static JSONObject storeOffers() throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(ADS_FOLDER, "offers.json").toPath())))
                .getJSONObject("com.translate.englishtogermandictionary");
        JSONObject offer = new JSONObject().put("status", "1").put("config", config);
        AppInitializer.setPref(AppInitializer.PREF_OFFER_DATA, offer.toString());
        return config;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).clearAllNetworks();
    }

    /** The activities and other intents started so far, oldest first. */
    public static java.util.List<Intent> startedIntents() {
        java.util.List<Intent> started = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    private TestSupport() {
    }
}
