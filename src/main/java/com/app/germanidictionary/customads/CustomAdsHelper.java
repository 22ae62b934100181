/*
 * Fetches an ad configuration from a backend, keeps the raw JSON reply in a preference, and later
 * re-reads that string to place house ads for other apps into host containers, open a full-screen
 * ad screen, and drive update and feedback dialogs. fetchOffers posts the package and publisher
 * id; on success it stores the body and calls saveOfferConfig to copy config fields into separate
 * preferences, and on failure it clears the data and calls resetConfig to write defaults. The
 * rendering methods each parse the stored string with Gson into AdsResponse, so they only show
 * something after a fetch has stored data. All shared state lives in static fields and the
 * AppInitializer preference store.
 */
package com.app.germanidictionary.customads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.germanidictionary.AppConstants;
import com.app.germanidictionary.api.ApiConfig;
import com.app.germanidictionary.ads.AdLogger;
import com.app.germanidictionary.ads.AppInitializer;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.translate.englishtogermandictionary.R;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomAdsHelper {

    /**
     * Sent as "publisher_id" in each fetchOffers request body.
     */
    public static String publisherId = "30";
    public static String learnMoreLabel = "Learn More";
    public static String installNowLabel = "Install Now";
    /**
     * Besides being a label, this text is the marker the click listeners test: when the button
     * shows exactly this string they launch the installed app, otherwise they open the ad URL, so
     * it must stay different from the other two labels.
     */
    public static String openAppLabel = "Open App";
    /**
     * checkFeedbackPrompt shows the feedback dialog when the stored counter equals this value
     * exactly; with 15, the fifteenth call shows it and the counter goes back to 0.
     */
    public static int feedbackCheckInterval = 15;
    // Where the ad images are served from; the ADS_IMAGE_URL setting points it at another server.
    public static String imageBaseUrl = System.getenv("ADS_IMAGE_URL") != null ? System.getenv("ADS_IMAGE_URL") : "http://203.0.113.10:3004/";


    // Writes the default ad configuration when no offer data is stored ("0") or a fetch failed ("")
    public static void resetConfig() {

        String offerData = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
        try {
            // A stored string that is not a JSON object, such as "" or "0", makes this parse
            // throw; the exception is only printed and control falls through to the default check
            // below.
            try {

                JSONObject jsonObject = new JSONObject(offerData);

                // Only status "1" keeps the stored configuration untouched; any other status falls
                // through, but defaults are written only for empty or "0" data, so a stored JSON
                // reply with status "0" leaves the preferences as they are.
                if (jsonObject.getString("status").equals("1")) {
                    return;
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        } catch (Exception e) {

            // The outer catch also absorbs any non-JSON runtime exception from the parse, so this
            // method never throws from here.
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(offerData) || offerData.equals("0")) {
            AdLogger.logDebug("data", "Entry");
            // All three group flags are switched on, so the defaults below act like an enabled
            // server configuration.
            AppInitializer.setPref(AppInitializer.PREF_SLOT_GROUP_ENABLED, true);
            AppInitializer.setPref(AppInitializer.PREF_AD_GROUP_ENABLED, true);
            AppInitializer.setPref(AppInitializer.PREF_APPNEXT_ENABLED, true);


            AppInitializer.setPref(AppInitializer.PREF_SLOT_B, "0");
            AppInitializer.setPref(AppInitializer.PREF_SLOT_D, "0");
            AppInitializer.setPref(AppInitializer.PREF_SLOT_C, "0");
            AppInitializer.setPref(AppInitializer.PREF_SLOT_F, "0");
            AppInitializer.setPref(AppInitializer.PREF_SLOT_E, "0");

            AppInitializer.setPref(AppInitializer.PREF_AD_ID_FOUR, AppConstants.adPlacementIdFour);
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_THREE, AppConstants.adPlacementIdThree);
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_FIVE, AppConstants.adPlacementIdFive);
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_TWO, AppConstants.adPlacementIdTwo);
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_ONE, AppConstants.adPlacementIdOne);
            AppInitializer.setPref("APPNEXT_AD_ID", AppConstants.appnextPlacementId);


            AppInitializer.setPref(AppInitializer.PREF_STORE_LINK, "https://play.google.com/store/apps/developer?id=Sample+Studio");
            // The default version "6" equals the built-in version that checkAppVersion compares
            // against, and 6 < 6 is false, so the defaults never trigger the update dialog.
            AppInitializer.setPref(AppInitializer.PREF_APP_VERSION, "6");
            AppInitializer.setPref(AppInitializer.PREF_POLICY_LINK, "https://policy.example/privacy-policy.html");
            AppInitializer.setPref("EXIT_STATUS", true);
            AppInitializer.setPref("FORCE_UPDATE", true);
            AppInitializer.setPref("APP_LINK", "https://play.google.com/store/apps/developer?id=com.translate.englishtogermandictionary");
        }
    }



    public static void fetchOffers(final Context context) {
        try {
            // This log runs before the connectivity check, so it appears even when no request is
            // sent.
            AdLogger.logDebug("APICALL", "API CALL SUCCESSFULLY");

            // hasInternetConnection shows the no-internet dialog itself when it returns false, so
            // calling this offline or over a VPN pops up that dialog, sends nothing, and leaves
            // stored preferences unchanged.
            if (hasInternetConnection(context)) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("package", "com.translate.englishtogermandictionary");
                jsonObject.put("publisher_id", publisherId);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
               // The call is asynchronous; the callbacks below run after this method has returned,
               // so nothing that runs right after fetchOffers can rely on fresh data.
               ApiConfig.Companion.createFallbackApiService().getAdsSettings(body).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            // On a non-2xx reply the body is null and this line throws, which
                            // sends control to the catch below.
                            AdLogger.logDebug("APICALL", "::" + response.body().toString());


                            JSONObject jsonObject1 = new JSONObject(response.body().toString());

                            // A reply with status "0" returns at once, before either store step,
                            // so the previously stored offer data and preferences survive.
                            if (jsonObject1.getString("status").equals("0")) {

                                return;
                            }

                            // The raw body must be stored first because saveOfferConfig reads the
                            // offer data from preferences, not from an argument.
                            AppInitializer.setPref(AppInitializer.PREF_OFFER_DATA, response.body().toString());
                            saveOfferConfig();
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                AppInitializer.setPref(AppInitializer.PREF_OFFER_DATA, "");
                                resetConfig();
                                return;
                            }
                        }

                        // The offer data is stored again; on failure the defaults are restored
                        try {
                            // Trace for a non-2xx reply: body is null, the first block throws and
                            // prints, this line throws again, the catch stores "" and resetConfig
                            // then writes the defaults because the data is empty.
                            AppInitializer.setPref(AppInitializer.PREF_OFFER_DATA, response.body().toString());
                            saveOfferConfig();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppInitializer.setPref(AppInitializer.PREF_OFFER_DATA, "");
                            resetConfig();
                        }
                    }

                    // Network or conversion failures also clear the stored data to "", which is
                    // the condition resetConfig needs before it writes defaults.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d("response", "" + t.getLocalizedMessage());
                        AppInitializer.setPref(AppInitializer.PREF_OFFER_DATA, "");
                        resetConfig();
                    }
                });

                // Runs right after enqueue, so the request is logged before any response arrives.
                AdLogger.logEvent("request", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity because of the cast below; any other context throws inside
     * the try and nothing is shown.
     */
    public static void loadSponsorAds(final Context context, ViewGroup adContainer) {

        AdLogger.logDebug("CUSTOMADS", "::OFFER");
        String offerData = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
        AdLogger.logDebug("CUSTOMADS", "::OFFER" + offerData);

        // Both reads return the same preference: this copy feeds the status check, the first copy
        // feeds the empty check and the Gson parse.
        String offerData1 = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
        AdLogger.logDebug("CUSTOMADS", "::OFFER" + offerData1);

        try {

            JSONObject jsonObject = new JSONObject(offerData1);

            // Status "0" returns without touching the container, so its previous visibility and
            // children stay.
            if (jsonObject.getString("status").equals("0")) {
                return;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }


        // Empty offer data leaves the container as it was; the later parse is skipped.
        if (!TextUtils.isEmpty(offerData)) {
            try {


                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                View sponserLayout = layoutInflater.inflate(R.layout.custom_sponser_ads, null);
                final AdsResponse adsResponse = new Gson().fromJson(offerData, AdsResponse.class);


                // A configuration without apps hides the whole container instead of showing an
                // empty list.
                if (adsResponse.getConfig().getApps().size() < 1) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }

                Log.d("responsedata", adsResponse.getStatus() + " :: " + adsResponse.getConfig().getApps().size());

                adContainer.setVisibility(View.VISIBLE);
                // Old children are removed before adding, so repeated calls replace the sponsor
                // row rather than stacking copies.
                adContainer.removeAllViews();
                RecyclerView rvSponser = (RecyclerView) sponserLayout.findViewById(R.id.sponserRecycler);
                rvSponser.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                SponsorAdAdapter adAdapter = new SponsorAdAdapter(adsResponse.getConfig().getApps(), context);
                // appIdStore is reached through the class name, so it is static and the last call
                // sets the app id for every SponsorAdAdapter instance.
                SponsorAdAdapter.appIdStore.setAppId(adsResponse.getConfig().getAppId() + "");
                rvSponser.setAdapter(adAdapter);
                adContainer.addView(sponserLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fire-and-forget click report: the callers pass the configuration's app id and the clicked
     * item's id, and the reply is only logged.
     */
    public static void reportAdEvent(String appId, String requestId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appId);
            jsonObject.put("request_id", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Log.e("request", "::" + body.toString());
        ApiConfig.Companion.createFallbackApiService().incrementAppClick(body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                // On a non-2xx reply the body is null and the log just prints "null"; nothing is
                // retried.
                Log.e("request", "::" + response.body());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("request", "::" + t.getLocalizedMessage());
            }
        });


    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only the lookup's success matters; a NameNotFoundException means the package is
            // absent and yields false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    // Copies the stored server configuration into the individual preferences
    public static void saveOfferConfig() {

        AdLogger.logDebug("CUSTOMADS", "::OFFER");
        String offerData = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
        AdLogger.logDebug("CUSTOMADS", "::OFFER" + offerData);

        try {

            // Status "0" returns before any preference is written; a non-JSON string only prints
            // the error and continues to the Gson parse.
            JSONObject jsonObject = new JSONObject(offerData);

            if (jsonObject.getString("status").equals("0")) {
                return;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }


        // If the stored data is empty Gson returns null and getConfig throws; there is no catch in
        // this method, so the exception reaches the caller, which in fetchOffers is inside a try.
        AdsResponse.AdConfig adsResponseConfig = new Gson().fromJson(offerData, AdsResponse.class).getConfig();

        // The configuration's app id, not its version, is what gets stored under
        // PREF_SERVER_VERSION.
        AppInitializer.setPref(AppInitializer.PREF_SERVER_VERSION, adsResponseConfig.getAppId() + "");
        AppInitializer.setPref(AppInitializer.PREF_SLOT_GROUP_ENABLED, adsResponseConfig.isSlotGroupEnabled());
        AppInitializer.setPref(AppInitializer.PREF_AD_GROUP_ENABLED, adsResponseConfig.isAdGroupEnabled());
        AppInitializer.setPref(AppInitializer.PREF_APPNEXT_ENABLED, adsResponseConfig.isAppnextEnabled());

        // Stored as text and later parsed as an int by checkAppVersion; a version of 7 becomes
        // "7", and 6 < 7 shows the update dialog.
        AppInitializer.setPref(AppInitializer.PREF_APP_VERSION,adsResponseConfig.getVersion() + "");
        AppInitializer.setPref(AppInitializer.PREF_STORE_LINK, adsResponseConfig.getStoreLink());
        AppInitializer.setPref(AppInitializer.PREF_POLICY_LINK, adsResponseConfig.getPolicyLink());

        AppInitializer.setPref("EXIT_STATUS", adsResponseConfig.getExitStatus());
        AppInitializer.setPref("FORCE_UPDATE", adsResponseConfig.isForceUpdate());
        AppInitializer.setPref("APP_LINK", adsResponseConfig.getAppLink());
        AdLogger.logDebug("version", "::" + adsResponseConfig.getVersion() + " :: " + AppInitializer.getPref(AppInitializer.PREF_APP_VERSION));

        // The group flags written just above are read back here, so the server decides per group
        // whether these ids are overwritten; with a flag off, earlier values such as the
        // resetConfig defaults stay in place.
        if (AppInitializer.isEnabled(AppInitializer.PREF_SLOT_GROUP_ENABLED)) {
            AppInitializer.setPref(AppInitializer.PREF_SLOT_B, adsResponseConfig.getSlotB());
            AppInitializer.setPref(AppInitializer.PREF_SLOT_D, adsResponseConfig.getSlotD());
            AppInitializer.setPref(AppInitializer.PREF_SLOT_C, adsResponseConfig.getSlotC());
            AppInitializer.setPref(AppInitializer.PREF_SLOT_F, adsResponseConfig.getSlotF());
            AppInitializer.setPref(AppInitializer.PREF_SLOT_E, adsResponseConfig.getSlotE());
        }

        if (AppInitializer.isEnabled(AppInitializer.PREF_AD_GROUP_ENABLED)) {
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_FOUR, adsResponseConfig.getAdIdFour());
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_THREE, adsResponseConfig.getAdIdThree());
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_TWO, adsResponseConfig.getAdIdTwo());
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_ONE, adsResponseConfig.getAdIdOne());
            AppInitializer.setPref(AppInitializer.PREF_AD_ID_FIVE, adsResponseConfig.getAdIdFive());
        }

        if (AppInitializer.isEnabled(AppInitializer.PREF_APPNEXT_ENABLED)) {
            AppInitializer.setPref("APPNEXT_AD_ID", adsResponseConfig.getAppnextAdId());
        }

    }

    public static void showFullScreenAd(Context context) {

        AdLogger.logEvent("FULLSCREEN", " DIALOG SHOW");
        try {
            String offerData = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
            AdLogger.logDebug("CUSTOMADS", "::OFFER" + offerData);

            try {

                JSONObject jsonObject = new JSONObject(offerData);

                // Status "0" stops here; non-JSON data prints the error and reaches the empty
                // check below.
                if (jsonObject.getString("status").equals("0")) {
                    return;
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(offerData)) {

                // Unlike the render methods, which only reject "0", the full-screen ad opens only
                // for status exactly "1"; any exception from starting the activity is caught by
                // the outer catch.
                if (new Gson().fromJson(offerData, AdsResponse.class).getStatus().equals("1")) {
                    Intent intent = new Intent(context, CustomAdsFullScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    context.startActivity(intent);
                }
            } else {
                AdLogger.logEvent("FULLSCREEN", " NOT LOADED");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same preconditions as loadSponsorAds: an Activity context and stored offer data whose status
     * is not "0".
     */
    public static void loadSingleAd(final Context context, ViewGroup adContainer) {

        AdLogger.logDebug("CUSTOMADS", "::loadNativeAds");
        String offerData = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
        AdLogger.logDebug("CUSTOMADS", "::loadNativeAds" + offerData);

        String offerData1 = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
        AdLogger.logDebug("CUSTOMADS", "::OFFER" + offerData1);

        try {

            JSONObject jsonObject = new JSONObject(offerData1);

            if (jsonObject.getString("status").equals("0")) {
                return;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(offerData)) {
            try {


                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                View sponserLayout = layoutInflater.inflate(R.layout.custom_single_ads, null);
                final AdsResponse adsResponse = new Gson().fromJson(offerData, AdsResponse.class);

                // An empty app list hides the container; the check also keeps the random pick
                // below from receiving 0, which nextInt rejects.
                if (adsResponse.getConfig().getApps().size() < 1) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }

                Log.d("Single_ad_responsedata", adsResponse.getStatus() + " :: " + adsResponse.getConfig().getApps().size());

                ImageView banner_ads_load = (ImageView) sponserLayout.findViewById(R.id.cus_banner_ads);
                ImageView icon = (ImageView) sponserLayout.findViewById(R.id.appinstall_app_icon);
                ImageView main_ads = (ImageView) sponserLayout.findViewById(R.id.main_img);
                TextView app_title = (TextView) sponserLayout.findViewById(R.id.app_title);
                TextView install_txt = (TextView) sponserLayout.findViewById(R.id.install_txt);

                Random random = new Random();
                // nextInt(n) returns 0 to n-1, so with 3 apps any of index 0, 1 or 2 is shown,
                // chosen anew on each call.
                int adIndex = random.nextInt(adsResponse.getConfig().getApps().size());

                final AdsResponse.AdItem adItem = adsResponse.getConfig().getApps().get(adIndex);

                // Image URLs are plain concatenation of imageBaseUrl and the item's path, so a
                // path of "img/a.png" becomes imageBaseUrl followed by "img/a.png" with no
                // separator added.
                String bannerImageUrl = imageBaseUrl + adItem.getBannerImage();
                String iconUrl = imageBaseUrl + adItem.getIcon();
                Glide.with(context).load(iconUrl).into(icon);
                // Two Glide loads target banner_ads_load; Glide replaces an earlier request on the
                // same target, so the banner image from the next line is the one that stays.
                Glide.with(context).load(iconUrl).into(banner_ads_load);
                Glide.with(context).load(bannerImageUrl).into(banner_ads_load);
                Glide.with(context).load(bannerImageUrl).apply(new AdImageOption(context)).into(main_ads);

                app_title.setText(adItem.getTitle());

                app_title.hasFocusable();
                // Selection is what lets a TextView scroll a marquee-ellipsized title, if the
                // layout sets that ellipsize mode; the hasFocusable call above only reads a value.
                app_title.setSelected(true);

                AdLogger.logDebug("app_type", "::" + adItem.getAppType().toLowerCase());

                // The comparison is lowercased, so "Web" and "WEB" also get the learn-more label;
                // a null app type throws and the outer catch skips the whole ad.
                install_txt.setText(adItem.getAppType().toLowerCase().equals("web") ? CustomAdsHelper.learnMoreLabel : CustomAdsHelper.installNowLabel);

                try {
                    // An installed package overrides either label with the open-app label, which
                    // the click listener later tests.
                    if (isPackageInstalled(context, adItem.getPackageName())) {
                        install_txt.setText(CustomAdsHelper.openAppLabel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                View.OnClickListener adOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is reported before navigation, so it is counted even when no
                        // activity can be started.
                        CustomAdsHelper.reportAdEvent(adsResponse.getConfig().getAppId() + "", adItem.getId() + "");
                        Intent i = null;
                        if (install_txt.getText().equals(CustomAdsHelper.openAppLabel)) {
                            // getLaunchIntentForPackage returns null for a package without a
                            // launcher entry, and then the null check below skips starting
                            // anything.
                            i = context.getPackageManager().getLaunchIntentForPackage(adItem.getPackageName());
                        } else {
                            i = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getUrl()));
                        }

                        if (i != null) {
                            try {
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };

                app_title.setOnClickListener(adOnClickListener);
                icon.setOnClickListener(adOnClickListener);
                banner_ads_load.setOnClickListener(adOnClickListener);
                install_txt.setOnClickListener(adOnClickListener);
                // The container itself is clickable too, so a tap anywhere on the ad follows the
                // same path as the button.
                adContainer.setOnClickListener(adOnClickListener);

                // No removeAllViews here, so calling this twice on one container adds a second ad
                // layout.
                adContainer.addView(sponserLayout);


                adContainer.setVisibility(View.VISIBLE);

                AdLogger.logDebug("app_type", "VISIBLE");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void checkAppVersion(Context context) {

        // Holds the version written by saveOfferConfig or the default "6" from resetConfig.
        String serverVersion = AppInitializer.getPref(AppInitializer.PREF_APP_VERSION);

        try {

            int serverV = Integer.parseInt(serverVersion);

            AdLogger.logDebug("check_version", "" + serverVersion + "::" + 6 + " :: " + (6 < serverV));
            // 6 is the built-in version; the dialog appears only when the stored version is
            // larger, and empty or non-numeric text throws, is caught, and shows nothing.
            if (6 < Integer.parseInt(serverVersion)) {
                CustomAdsHelper.showUpdateDialog(context);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the version check whatever its outcome, so every call counts one step toward
        // the feedback prompt.
        checkFeedbackPrompt(context);
    }

    /**
     * Compact variant of loadSingleAd: it shows only the icon, title and action label of one
     * randomly chosen app, with the same preconditions and label rules.
     */
    public static void loadBannerAd(final Context context, ViewGroup adContainer) {

        AdLogger.logDebug("CUSTOMADS", "::loadNativeAds");
        String offerData = AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA);
        AdLogger.logDebug("CUSTOMADS", "::OFFER" + offerData);

        try {

            JSONObject jsonObject = new JSONObject(offerData);

            if (jsonObject.getString("status").equals("0")) {
                return;
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(offerData)) {
            try {


                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                View sponserLayout = layoutInflater.inflate(R.layout.custom_banner_ads, null);
                final AdsResponse adsResponse = new Gson().fromJson(offerData, AdsResponse.class);

                if (adsResponse.getConfig().getApps().size() < 1) {
                    adContainer.setVisibility(View.GONE);
                    return;
                }

                Log.d("Single_ad_responsedata", adsResponse.getStatus() + " :: " + adsResponse.getConfig().getApps().size());

                ImageView icon = (ImageView) sponserLayout.findViewById(R.id.appinstall_app_icon);
                TextView app_title = (TextView) sponserLayout.findViewById(R.id.app_title);
                TextView install_txt = (TextView) sponserLayout.findViewById(R.id.install_txt);

                Random random = new Random();
                int adIndex = random.nextInt(adsResponse.getConfig().getApps().size());

                final AdsResponse.AdItem adItem = adsResponse.getConfig().getApps().get(adIndex);

                String bannerImageUrl = imageBaseUrl + adItem.getBannerImage();
                String iconUrl = imageBaseUrl + adItem.getIcon();
                Glide.with(context).load(iconUrl).into(icon);

                app_title.setText(adItem.getTitle());

                app_title.hasFocusable();
                app_title.setSelected(true);
                install_txt.setText(adItem.getAppType().toLowerCase().equals("web") ? CustomAdsHelper.learnMoreLabel : CustomAdsHelper.installNowLabel);


                try {
                    if (isPackageInstalled(context, adItem.getPackageName())) {
                        install_txt.setText(CustomAdsHelper.openAppLabel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // As in loadSingleAd, existing children are kept, so repeated calls stack layouts
                // in the container.
                adContainer.addView(sponserLayout);
                adContainer.setVisibility(View.VISIBLE);


                View.OnClickListener adOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomAdsHelper.reportAdEvent(adsResponse.getConfig().getAppId() + "", adItem.getId() + "");
                        Intent i = null;
                        // The decision again depends on the label text, so an installed app is
                        // launched and anything else opens its URL.
                        if (install_txt.getText().equals(CustomAdsHelper.openAppLabel)) {
                            i = context.getPackageManager().getLaunchIntentForPackage(adItem.getPackageName());
                        } else {
                            i = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getUrl()));
                        }

                        if (i != null) {
                            try {
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };

                app_title.setOnClickListener(adOnClickListener);
                install_txt.setOnClickListener(adOnClickListener);
                icon.setOnClickListener(adOnClickListener);
                adContainer.setOnClickListener(adOnClickListener);
                adContainer.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Tunnel and point-to-point interfaces are treated as an active VPN
    public static boolean isVpnActive() {
        // iface changes only for interfaces that are up, so a down interface is tested under the
        // name of the last up one; matching is by substring, so names such as "tun0" or "ppp0"
        // count.
        String iface = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();

                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }

            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public static void openAppPage(Context context) {

        // There is no catch here, so a link that no activity can handle throws to the caller,
        // which for the dialogs is a click handler.
        String appLink=AppInitializer.getPref("APP_LINK");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
    }

    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            // Returns true as soon as any listed network is in the CONNECTED state, regardless of
            // its type.
            NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++)

                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
            }
        }
        return false;
    }

    // A connection over a VPN counts as no usable connection
    public static boolean hasInternetConnection(Context context) {
        // Trace: Wi-Fi connected with a "tun0" interface up shows the dialog and returns false; no
        // network at all also shows it; only a connection without such interfaces returns true.
        if (isNetworkConnected(context) && isVpnActive()) {

            showNoInternetDialog(context);
            return false;
        } else if (!isNetworkConnected(context)) {


            showNoInternetDialog(context);
            return false;
        }
        return true;
    }

    /**
     * The context must be able to host a Dialog; the dialog is not cancelable, so only its close
     * image or two buttons dismiss it.
     */
    public static void showNoInternetDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_no_internet_found_dialog);

        AdLogger.logEvent("DAILOG", "INTERNET CONNECTION");

        Button cancel_button = (Button) dialog.findViewById(R.id.cancel_button);
        ImageView close_img = (ImageView) dialog.findViewById(R.id.close_img);
        TextView app_details_txt = (TextView) dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = (Button) dialog.findViewById(R.id.update_bttn);


        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The recheck runs after dismissing; if still offline or on a VPN,
                // hasInternetConnection shows a fresh copy of this dialog and the wireless
                // settings screen is opened as well.
                if (!hasInternetConnection(context)) {
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });


        dialog.show();

    }

    public static void checkFeedbackPrompt(Context context) {

        // The stored counter is incremented and saved before the comparison, so a count of 14
        // becomes 15 and, with an interval of 15, shows the dialog.
        int counter = AppInitializer.getIntPref(AppInitializer.PREF_FEEDBACK_COUNTER) + 1;
        AppInitializer.setPref(AppInitializer.PREF_FEEDBACK_COUNTER, counter);
        AdLogger.logEvent("DAILOG", "CHECK FEEDBACK" + counter);
        // Equality rather than a range check: a stored count already above the interval keeps
        // rising and never prompts.
        if (CustomAdsHelper.feedbackCheckInterval == AppInitializer.getIntPref(AppInitializer.PREF_FEEDBACK_COUNTER)) {

            showFeedbackDialog(context);


            // Reset only after a prompt, so the next prompt comes another full interval of calls
            // later.
            AppInitializer.setPref(AppInitializer.PREF_FEEDBACK_COUNTER, 0);

        }
    }

    public static void showFeedbackDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the other dialogs this one can be dismissed with back or an outside tap, which
        // simply closes it.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.feedback_popup);
        AdLogger.logEvent("DAILOG", "CHECK FEEDBACK DAILOG");

        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);


        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        Button saveBtn = (Button) dialog.findViewById(R.id.submit_btn);

        Button laterBtn = (Button) dialog.findViewById(R.id.later_btn);


        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // Strictly above 4.0: a rating of 5 opens the app page, a rating of 4 or lower
                // only closes the dialog.
                if (ratingBar.getRating() > 4.0f) {
                    CustomAdsHelper.openAppPage(context);
                }
            }
        });
        dialog.show();
    }


    /**
     * Shown only by checkAppVersion when the stored version exceeds the built-in 6; it cannot be
     * cancelled, so the close image or cancel button must be used.
     */
    private static void showUpdateDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dailog_app_update);

        Button cancel_button = (Button) dialog.findViewById(R.id.cancel_button);
        ImageView close_img = (ImageView) dialog.findViewById(R.id.close_img);
        TextView app_details_txt = (TextView) dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = (Button) dialog.findViewById(R.id.update_bttn);




        // The message embeds the app's name from resources into a fixed template.
        app_details_txt.setText(String.format("Dear Users, \n%s Added Some more words in daily Uses !!", context.getString(R.string.app_name)));

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update button opens the app page without dismissing, so the dialog is still
                // shown when the user comes back.
                CustomAdsHelper.openAppPage(context);
            }
        });


        dialog.show();

    }


}
