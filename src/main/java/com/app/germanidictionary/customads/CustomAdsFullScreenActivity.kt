/*
 * Shows the stored house offer as a full-screen list. It parses the JSON saved under
 * PREF_OFFER_DATA and gives the config's app id to VerticalSponsorAdAdapter through a static
 * setter. It then sets a new adapter over the config's apps on the recycler.
 */
package com.app.germanidictionary.customads

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.germanidictionary.ads.AppInitializer
import com.google.gson.Gson
import com.translate.englishtogermandictionary.R

/**
 * The full-screen house ad: lists the stored offer's apps; the close button ends it.
 */
class CustomAdsFullScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_full_screen_ads)
        // Reads whatever offer was last stored. The unset default "0" is not an offer object, so
        // an offer has to be stored before this screen opens.
        val adsResponse = Gson().fromJson(AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA), AdsResponse::class.java)
        // setAppId is static, so it is called before the adapter is built, and the value holds for
        // every adapter instance made afterwards.
        VerticalSponsorAdAdapter.setAppId(adsResponse.config.appId.toString())
        findViewById<RecyclerView>(R.id.fullScreenRecycler).adapter =
            VerticalSponsorAdAdapter(adsResponse.config.apps, this)
        findViewById<Button>(R.id.close_ads).setOnClickListener { finish() }
    }
}
