/*
 * Binds ad items to rows inflated from custom_item_verticle_sponser_ad and reports each tap that
 * opens something. bind fills the text and image and sets an action label. It then attaches a
 * listener that turns the label back into a choice: launch the installed package or view the
 * item's url. A started activity is followed by postRequest, which posts the item id and the app
 * id stored in this adapter's companion object.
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

class VerticalSponsorAdAdapter(
    private val items: List<AdItem>,
    private val context: Context
) : RecyclerView.Adapter<VerticalSponsorAdAdapter.VerticalSponsorAdViewHolder>() {

    class VerticalSponsorAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are found once when the holder is created; bind only replaces their content.
         */
        private val titleTxt: TextView = itemView.findViewById(com.app.germanidictionary.R.id.app_title)
        private val detailTxt: TextView = itemView.findViewById(com.app.germanidictionary.R.id.app_description)
        private val imageView: ImageView = itemView.findViewById(com.app.germanidictionary.R.id.sponser_image)
        private val installTxt: TextView = itemView.findViewById(com.app.germanidictionary.R.id.install_txt)

        fun bind(data: AdItem, context: Context,pos: Int) {
            titleTxt.text = data.title
            detailTxt.text = data.description
            titleTxt.isSelected = true
            titleTxt.hasFocusable()
            titleTxt.isSelected = true
            // imagePath is appended to the base URL as is, with no separator inserted.
            val url = CustomAdsHelper.imageBaseUrl + data.imagePath
            Glide.with(context)
                .load(url)
                .into(imageView)
            AdLogger.logDebug("app_type","::"+data.appType.lowercase(Locale.getDefault()))
            // The comparison lowercases with the default locale, so an appType of Web or WEB
            // counts as web; any other type shows install-now.
            if (data.appType.lowercase(Locale.getDefault()) == "web"){
                installTxt.setText(CustomAdsHelper.learnMoreLabel)
            }else{
                installTxt.setText(CustomAdsHelper.installNowLabel)
            }

            // Running after the type check, this overrides both labels whenever the package is
            // installed.
            val packageName = data.packageName
            try {
                val isInstalled = isAppInstalled(context, packageName)
                if (isInstalled) {
                    installTxt.text = CustomAdsHelper.openAppLabel
                }
            }catch (ex : Exception) {
                ex.printStackTrace()
            }
            // The listener is set anew on every bind, so a recycled row never keeps a previous
            // item's action. Because the branch tests the label text, changing openAppLabel or
            // overwriting installTxt elsewhere changes what a tap does.
            itemView.setOnClickListener {
                val intent = if (getInstallTxt().text == CustomAdsHelper.openAppLabel)
                    // Without a launchable activity in the package, the tap does nothing.
                    context.packageManager.getLaunchIntentForPackage(data.packageName) ?: return@setOnClickListener
                else Intent(Intent.ACTION_VIEW, Uri.parse(data.url))

                // The report follows startActivity. If no activity can open the intent, no report
                // is sent.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    return@setOnClickListener
                }
                // A failing report is printed and swallowed, so it does not affect the activity
                // already started.
                try {
                    postRequest(data.id.toString())
                }catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * A missing or hidden package raises NameNotFoundException, returned here as false; any
         * other exception propagates to the catch in bind.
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
         * Logs the response body or the failure message and does nothing else.
         */
        class VerticalRequestCallback : Callback<JsonElement?> {
            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                Log.d("response", "" + response.body())
            }

            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {

                Log.d("response", "" + t.message)
            }
        }
        // Reports the clicked ad to the server
        private fun postRequest(requestId: String) {
            // app_id is read from this class's companion.
            var requestObject = JSONObject()
            // getAppId gives the companion's value at click time, not at bind time.
            requestObject.put("app_id",getAppId())
            requestObject.put("request_id",requestId)
            // The body is JSON, for example app_id with the stored value and request_id "7" for
            // item id 7.
            val requestBody: RequestBody? = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestObject.toString())
            val call = ApiConfig.Companion.createFallbackApiService().incrementAppClick(requestBody)
            AdLogger.logEvent("request",""+requestObject.toString())
            // A null call from incrementAppClick skips the report entirely.
            call?.enqueue(VerticalRequestCallback()
            )

        }
        fun getInstallTxt () : TextView {
            return installTxt
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalSponsorAdViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_item_verticle_sponser_ad, parent, false)
        return VerticalSponsorAdViewHolder(view)
    }

    companion object {
        /**
         * This field is separate from SponsorAdAdapter's; the full-screen ad sets it from the offer.
         */
        private var appId: String = ""

        fun getAppId() : String {
            return appId
        }
        /**
         * Every holder of every VerticalSponsorAdAdapter posts whatever this last stored.
         */
        fun setAppId(value : String) {
            appId = value
        }
    }
    override fun onBindViewHolder(holder: VerticalSponsorAdViewHolder, position: Int) {
        holder.bind(items[position], context,position)
    }

    override fun getItemCount(): Int = items.size
}
