package com.app.germanidictionary.mrth_act

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.app.germanidictionary.ads.FacebookAds
import com.app.germanidictionary.customads.CustomAdsHelper
import com.translate.englishtogermandictionary.R

/**
 * Home, opened by the splash: opens the sentences screen and shows the native ad chain and the
 * house sponsor row.
 */
class spn_HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<Button>(R.id.open_sentences).setOnClickListener {
            startActivity(Intent(this, Spn_SentencesActivity::class.java))
        }
        FacebookAds(this).loadNativeAd(findViewById<FrameLayout>(R.id.nativeAdContainer))
        CustomAdsHelper.loadSponsorAds(this, findViewById<FrameLayout>(R.id.sponsorAdContainer))
        CustomAdsHelper.checkAppVersion(this)
    }
}
