/*
 * Fills RecyclerView rows inflated from custom_item_sponser_ad with ad items and reports taps to a
 * server. bind sets the title, description and image, picks an action label and installs a click
 * listener. The label also acts as state: the listener reads it back to choose between launching
 * the installed package and opening the item's url. After an activity starts, postRequest sends
 * the item id with the app id kept in the companion object, which every holder of this adapter
 * shares.
 */
package com.app.germanidictionary.customads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.germanidictionary.ads.AdLogger
import com.app.germanidictionary.api.ApiConfig
import com.app.germanidictionary.customads.AdsResponse.AdItem
import com.bumptech.glide.Glide
import com.google.gson.JsonElement
import com.translate.englishtogermandictionary.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * The context inflates rows and is passed into every bind, where Glide, the PackageManager and
 * startActivity use it.
 */
class SponsorAdAdapter(
    private val items: List<AdItem>,
    private val context: Context
) : RecyclerView.Adapter<SponsorAdAdapter.SponsorAdViewHolder>() {

    class SponsorAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTxt: TextView = itemView.findViewById(com.app.germanidictionary.R.id.more_txt)
        private val detailTxt: TextView = itemView.findViewById(com.app.germanidictionary.R.id.sponser_desc)
        private val imageView: ImageView = itemView.findViewById(com.app.germanidictionary.R.id.sponser_image)
        private val installTxt: TextView = itemView.findViewById(com.app.germanidictionary.R.id.install_txt)

        fun bind(data: AdItem, context: Context,pos:Int) {
            titleTxt.text = data.title
            detailTxt.text = data.description
            titleTxt.isSelected = true
            titleTxt.hasFocusable()
            titleTxt.isSelected = true
            // The base URL and imagePath are joined with no separator added, so any slash must
            // come from one of them.
            val url = CustomAdsHelper.imageBaseUrl + data.imagePath
            Glide.with(context)
                .load(url)
                .into(imageView)

            AdLogger.logDebug("app_type","::"+data.appType.lowercase(Locale.getDefault()))
            // Lowercasing makes the match case-insensitive: WEB or Web also get the learn-more
            // label, and every other type gets install-now.
            if (data.appType.lowercase(Locale.getDefault()) == "web"){
                installTxt.setText(CustomAdsHelper.learnMoreLabel)
            }else{
                installTxt.setText(CustomAdsHelper.installNowLabel)
            }
            // This check runs second, so an installed package shows the open label whatever its
            // app type, web included.
            val packageName = data.packageName
            try {
                val isInstalled = isAppInstalled(context, packageName)
                if (isInstalled) {
                    installTxt.text = CustomAdsHelper.openAppLabel
                }
            }catch (ex : Exception) {
                ex.printStackTrace()
            }

            // Each bind sets a new listener, so a recycled row acts on its latest item. The label
            // text, compared with openAppLabel, is the only record of whether the package was
            // found installed.
            itemView.setOnClickListener {
                val intent = if (getInstallTxt().text == CustomAdsHelper.openAppLabel)
                    // Without a launchable activity in the package, the tap does nothing.
                    context.packageManager.getLaunchIntentForPackage(data.packageName) ?: return@setOnClickListener
                else Intent(Intent.ACTION_VIEW, Uri.parse(data.url))

                // The click is reported only after startActivity returns. If no activity can open
                // the intent, nothing is posted.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    return@setOnClickListener
                }
                // Errors while building or queueing the report are only printed and never leave
                // the click handler.
                try {
                    postRequest(data.id.toString())
                }catch (e : Exception) {
                    e.printStackTrace()
                }

            }
        }
        /**
         * getPackageInfo throws NameNotFoundException when the package is not installed or not
         * visible to this app; that case maps to false, while other exceptions reach the try in
         * bind.
         */
        private fun isAppInstalled(context: Context, packageName: String): Boolean {
            val packageManager = context.packageManager
            return try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Only logs the body or the failure message; nothing is retried or shown.
         */
        class SponsorRequestCallback : Callback<JsonElement?> {
            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                Log.d("response", "" + response.body())
            }

            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {

                Log.d("response", "" + t.message)
            }
        }

        // Reports the clicked ad to the server
        private fun postRequest(requestId: String) {
            // app_id comes from the companion value.
            var requestObject = JSONObject()
             requestObject.put("app_id",getAppId())
            requestObject.put("request_id",requestId)
            // For item id 42 the body is a JSON object with app_id set to the stored value and
            // request_id set to "42".
            val requestBody: RequestBody? = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString())
            val call = ApiConfig.Companion.createFallbackApiService().incrementAppClick(requestBody)
            AdLogger.logEvent("request",""+requestObject.toString())
            // If incrementAppClick returns null, the report is dropped without any log.
            call?.enqueue(SponsorRequestCallback()
            )

        }
        fun getInstallTxt () : TextView {
            return installTxt
        }
    }
    /**
     * One value for the whole process: setAppId changes the app_id posted by every holder of every
     * SponsorAdAdapter.
     */
    companion object appIdStore {
        private var appId: String = ""

        fun getAppId() : String {
            return appId
        }
        fun setAppId(value : String) {
            appId = value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorAdViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_sponser_ad, parent, false)
        return SponsorAdViewHolder(view)
    }

    override fun onBindViewHolder(holder: SponsorAdViewHolder, position: Int) {
        holder.bind(items[position], context,position)
    }

    override fun getItemCount(): Int = items.size
}
