/*
 * Runs the splash activity offline, online with no ads, and online with house offers. It checks
 * the database copy and which activities start, in what order.
 */
package com.app.germanidictionary.mrth_act;

import static com.app.germanidictionary.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.MainApplicationClass;
import com.app.germanidictionary.ads.WordDatabase;
import com.app.germanidictionary.customads.CustomAdsFullScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import adsserver.AdsServer;

@RunWith(AppRunner.class)
public class SplashTest {

    /**
     * The database file is located through a fresh WordDatabase, so the test can check whether
     * splash created it.
     */
    private final File databaseFile = new WordDatabase(MainApplicationClass.getAppInstance()).getDatabaseFile();

    @Test
    public void offlineCopiesTheDatabaseOnlyOnFirstRunAndOpensHome() throws Exception {
        goOffline();
        // The file is absent before the first splash run and present after it, so splash copies it
        // during setup.
        assertFalse(databaseFile.exists());
        Robolectric.buildActivity(Spn_SplashActivity.class).setup();
        assertTrue(databaseFile.exists());
        List<Intent> started = startedIntents();
        assertEquals(spn_HomeActivity.class.getName(), started.get(0).getComponent().getClassName());

        MainApplicationClass.getAppInstance().getDbHelper().updateFavourite("1", "1");
        // The modification time is set to a marker, then a second splash run must leave both it
        // and the favourite written in between unchanged, so that run makes no new copy.
        assertTrue(databaseFile.setLastModified(1000));
        Robolectric.buildActivity(Spn_SplashActivity.class).setup();
        assertEquals(1000, databaseFile.lastModified());
        assertEquals(1, MainApplicationClass.getAppInstance().getDbHelper().getFavouriteWords().size());
    }

    @Test
    public void onlineWithoutAdsOpensHomeOnly() throws Exception {
        Robolectric.buildActivity(Spn_SplashActivity.class).setup();
        List<Intent> started = new ArrayList<>();
        // The first wait ends once addAll adds something, meaning an intent has started. A 300 ms
        // pause and a second idle then catch any late start, and exactly one intent, to home, is
        // expected.
        idleUntil(() -> started.addAll(startedIntents()));
        Thread.sleep(300);
        idleUntil(() -> true);
        started.addAll(startedIntents());
        assertEquals(1, started.size());
        assertEquals(spn_HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void onlineWithHouseOffersOpensHomeThenTheFullScreenAd() throws Exception {
        AdsServer server = startAdsServer();
        try {
            storeOffers();
            Robolectric.buildActivity(Spn_SplashActivity.class).setup();
            List<Intent> started = new ArrayList<>();
            // addAll is true only when it adds something, so the wait ends once both home and the
            // full-screen ad have started, in that order.
            idleUntil(() -> started.addAll(startedIntents()) && started.size() == 2);
            assertEquals(spn_HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
            assertEquals(CustomAdsFullScreenActivity.class.getName(), started.get(1).getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
