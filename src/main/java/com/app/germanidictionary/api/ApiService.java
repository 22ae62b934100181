/*
 * Declares the Retrofit endpoints that return raw JSON: a GET translation with fixed client and dt
 * parameters, and two JSON POSTs for ad settings and app click counts.
 */
package com.app.germanidictionary.api;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * sl, tl and q are URL-encoded by Retrofit and appended after the fixed client and dt query
     * parameters.
     */
    @GET("translate_a/single?client=gtx&dt=t")
    Call<JsonElement> translate(@Query("sl") String sourceLang, @Query("tl") String targetLang, @Query("q") String query);

    @Headers("Content-Type: application/json")
    @POST("Application/getAdsSettings")
    Call<JsonElement> getAdsSettings(@Body RequestBody requestObject);

    @Headers("Content-Type: application/json")
    @POST("AP/incrementAppClick")
    Call<JsonElement> incrementAppClick(@Body RequestBody requestObject);

}
