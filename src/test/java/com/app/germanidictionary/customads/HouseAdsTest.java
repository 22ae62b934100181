/*
 * Checks the house ads that CustomAdsHelper builds from stored offers: the sponsor row, the single
 * ad, the banner and the full-screen activity. Before each test the stub ads server is started and
 * offers are stored, and the apps array is kept so rows can be compared with it. After each test
 * the server is stopped. Taps are checked twice. First comes the started intent and the click
 * counted on the server. Then checkActivities is turned on, and a tap must not throw even though
 * no activity can take its intent.
 */
package com.app.germanidictionary.customads;

import static com.app.germanidictionary.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.ads.AppInitializer;
import com.translate.englishtogermandictionary.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adsserver.AdsServer;

@RunWith(AppRunner.class)
public class HouseAdsTest {

    private AdsServer server;
    private JSONArray apps;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    @Before
    public void storeTheServersOffer() throws Exception {
        server = startAdsServer();
        apps = storeOffers().getJSONArray("apps");
        activity.setContentView(container);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A RecyclerView only creates its rows during a layout pass, so the list is measured and laid
     * out at 4000 by 4000 pixels, large enough for every row; without this getChildCount would be
     * 0.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Installs the second app's package with no launchable activity, so its label reads "Open App". */
    private void installSecondApp() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = apps.getJSONObject(1).getString("package_name");
        shadowOf(activity.getPackageManager()).installPackage(installed);
    }

    /** Taps that no activity can open: started intents then throw ActivityNotFoundException. */
    private static void checkActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void sponsorRowListsTheAppsAndATapOpensTheAppAndIsCounted() throws Exception {
        installSecondApp();
        CustomAdsHelper.loadSponsorAds(activity, container);
        RecyclerView row = laidOut(container.findViewById(R.id.sponserRecycler));
        List<String> titles = new ArrayList<>(), labels = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(text(row.getChildAt(i), R.id.more_txt));
            labels.add(text(row.getChildAt(i), R.id.install_txt));
        }
        assertEquals(Arrays.asList(apps.getJSONObject(0).getString("title"), apps.getJSONObject(1).getString("title"),
                apps.getJSONObject(2).getString("title")), titles);
        // Labels differ by row: Install Now for the first app, Open App for the installed second
        // one, and Learn More for the third.
        assertEquals(Arrays.asList("Install Now", "Open App", "Learn More"), labels);

        row.getChildAt(0).performClick();
        Intent opened = startedIntents().get(0);
        // A tap opens the app's url as the intent data and sends a click that the stub server
        // counts under the key 101.
        assertEquals(apps.getJSONObject(0).getString("url"), opened.getDataString());
        idleUntil(() -> server.clicks("101") == 1);

        // The tap on the installed second app starts nothing, and the third tap, made with
        // activity checking on, must not throw; neither leaves a started intent.
        row.getChildAt(1).performClick();
        checkActivities();
        row.getChildAt(2).performClick();
        assertTrue(startedIntents().isEmpty());
    }

    @Test
    public void singleAdAndBannerShowOneAppWithItsImagesFromTheServer() throws Exception {
        CustomAdsHelper.loadSingleAd(activity, container);
        View single = container.getChildAt(0);
        String title = text(single, R.id.app_title);
        assertTrue(apps.toString().contains("\"title\":\"" + title + "\""));
        ImageView icon = single.findViewById(R.id.appinstall_app_icon);
        ImageView main = single.findViewById(R.id.main_img);
        idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable && main.getDrawable() instanceof BitmapDrawable);
        // The icon bitmap decoded from the server's image is expected to be 48 pixels wide.
        assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        single.findViewById(R.id.install_txt).performClick();
        assertEquals(Intent.ACTION_VIEW, startedIntents().get(0).getAction());
        // The single ad shows one of the three apps, so exactly one click is expected across their
        // three request ids.
        idleUntil(() -> server.clicks("101") + server.clicks("102") + server.clicks("103") == 1);

        ViewGroup banner = new FrameLayout(activity);
        CustomAdsHelper.loadBannerAd(activity, banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(apps.toString().contains("\"title\":\"" + text(banner, R.id.app_title) + "\""));

        // With activity checking on, taps on both ads must not throw, and this reportAdEvent call
        // is expected to log "::null" under the request tag.
        checkActivities();
        single.findViewById(R.id.install_txt).performClick();
        banner.findViewById(R.id.app_title).performClick();
        CustomAdsHelper.reportAdEvent("0", "101");
        idleUntil(() -> ShadowLog.getLogsForTag("request").stream().anyMatch(log -> log.msg.equals("::null")));
    }

    @Test
    public void fullScreenAdListsTheAppsAndCloses() throws Exception {
        installSecondApp();
        CustomAdsHelper.showFullScreenAd(activity);
        Intent intent = startedIntents().get(0);
        // The full-screen ad is opened by intent, so the activity is built from that same intent
        // to receive what it carries.
        CustomAdsFullScreenActivity fullScreen = Robolectric.buildActivity(CustomAdsFullScreenActivity.class, intent).setup().get();
        RecyclerView list = laidOut(fullScreen.findViewById(R.id.fullScreenRecycler));
        // All three apps are listed, and the third reads Learn More, as in the sponsor row.
        assertEquals(3, list.getChildCount());
        assertEquals("Learn More", text(list.getChildAt(2), R.id.install_txt));
        list.getChildAt(0).performClick();
        idleUntil(() -> server.clicks("101") == 1);
        list.getChildAt(1).performClick();
        checkActivities();
        list.getChildAt(2).performClick();
        // The close button finishes the full-screen activity.
        fullScreen.findViewById(R.id.close_ads).performClick();
        assertTrue(fullScreen.isFinishing());
    }

    @Test
    public void noAdShowsWhenTheSettingsSayStatusZero() {
        // Offer data with status "0" turns off every kind of ad: nothing is added to the container
        // and no activity starts.
        AppInitializer.setPref(AppInitializer.PREF_OFFER_DATA, "{\"status\":\"0\"}");
        CustomAdsHelper.loadSponsorAds(activity, container);
        CustomAdsHelper.loadSingleAd(activity, container);
        CustomAdsHelper.loadBannerAd(activity, container);
        CustomAdsHelper.showFullScreenAd(activity);
        assertEquals(0, container.getChildCount());
        assertTrue(startedIntents().isEmpty());
    }
}
