/*
 * Startup screen that initialises the ad SDKs, builds the word database when its file is missing,
 * and then routes to the home screen. With a connection it waits for a Facebook interstitial: on
 * load it opens home, finishes itself and shows the ad, and on error it shows an Appnext
 * interstitial and opens home. Without a connection it opens home straight away and calls the
 * custom full-screen ad. The Appnext interstitial is requested in onCreate before either route is
 * chosen, ahead of the showInterstitial call in the error path.
 */
package com.app.germanidictionary.mrth_act

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.germanidictionary.AppConstants
import com.app.germanidictionary.customads.CustomAdsHelper
import com.app.germanidictionary.ads.AdKeys
import com.app.germanidictionary.ads.AdLogger
import com.app.germanidictionary.ads.AppnextAds
import com.app.germanidictionary.ads.PreferenceReader
import com.app.germanidictionary.ads.WordDatabase
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.MobileAds
import com.translate.englishtogermandictionary.R

class Spn_SplashActivity : AppCompatActivity() {

    /**
     * Offline route: the full-screen ad call comes after home is started and this activity is
     * finished, and it is still given this activity.
     */
    private fun openHome() {
        startActivity(Intent(this@Spn_SplashActivity, spn_HomeActivity::class.java))
        finish()
        CustomAdsHelper.showFullScreenAd(this);

    }
    /**
     * Assigned only inside loadInterstitialAd, before the listener that reads it is registered.
     */
    private lateinit var interstitialAd: InterstitialAd
    private var tag = "TAG"
    private lateinit var pref: PreferenceReader
    private lateinit var dbManager: WordDatabase

    private fun loadInterstitialAd() {
        AdLogger.logDebug("FABINTERSTITIAL", "START LOAD")
        interstitialAd = InterstitialAd(
            this@Spn_SplashActivity,
            AppConstants.adPlacementIdFour
        )
        interstitialAd.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                AdLogger.logDebug("FABINTERSTITIAL", "onInterstitialDisplayed")
            }

            // Home is started and the splash finished before show() is called, and show() runs
            // only when isAdLoaded reports true.
            override fun onAdLoaded(ad: Ad?) {
                startActivity(Intent(this@Spn_SplashActivity, spn_HomeActivity::class.java))
                finish()
                if (interstitialAd.isAdLoaded) {
                    interstitialAd.show()
                }
            }

            override fun onAdClicked(ad: Ad?) {
                AdLogger.logDebug("FABINTERSTITIAL", "onAdClicked")
            }

            override fun onLoggingImpression(ad: Ad?) {
                AdLogger.logDebug("FABINTERSTITIAL", "not implemented")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                AdLogger.logDebug("FABINTERSTITIAL", "onInterstitialDismissed")
            }

            // A failed load still leads to home, after the Appnext fallback is shown.
            override fun onError(ad: Ad?, adError: AdError?) {
                AdLogger.logDebug(
                    "FABINTERSTITIAL",
                    "onError" + adError?.errorCode + " :: " + adError?.errorMessage
                )

                AppnextAds(this@Spn_SplashActivity).showInterstitial()
                startActivity(Intent(this@Spn_SplashActivity, spn_HomeActivity::class.java))
                finish()
            }
        })
        // Exceptions thrown directly by loadAd are printed and swallowed, so routing is left to
        // the listener callbacks.
        try {
            interstitialAd.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yoruba_activity_splash)
        // Set to true only by the active network check below.
        var isInternetConnect = false
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        pref = PreferenceReader(this)
        dbManager = WordDatabase(this)
        // Failures resetting or fetching custom-ad offers are printed and do not stop startup.
        try {
            CustomAdsHelper.resetConfig();
            CustomAdsHelper.fetchOffers(this);
        } catch (e: Exception) {
            e.printStackTrace();
        }

        AdLogger.logEvent("ADS", "::" + pref.readPreference(AdKeys.adsValue))
        AdLogger.logEvent("DBMANGER", "IS EXISTS " + dbManager.databaseFile.exists())
        // The database is prepared only when its file is absent, so an existing file is reused as
        // it is.
        if (!dbManager.databaseFile.exists()) {
            AdLogger.logEvent("DBMANGER", "DATA : TRUE")
            dbManager.prepareDatabase()
        }
        val connMgr: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when no network is active, and a connection that is still being set up
        // counts as connected.
        val networkInfo: NetworkInfo? = connMgr.getActiveNetworkInfo()
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isInternetConnect = true
        }
        AppnextAds(this).loadInterstitial()
        if (isInternetConnect) {
            loadInterstitialAd()
        } else {
            openHome()
        }
    }
}
