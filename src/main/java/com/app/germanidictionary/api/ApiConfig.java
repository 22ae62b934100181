/*
 * Stores three URL strings in static fields, empty until set, and exposes them both through static
 * accessors and through the Companion object. The Companion's methods delegate to the same fields,
 * so both routes read and write one shared state. createApiService builds a Retrofit ApiService
 * with Gson conversion from the base URL. createFallbackApiService builds one from the tertiary
 * URL. Each create call builds a new Retrofit instance, so a URL change takes effect on the next
 * call.
 */
package com.app.germanidictionary.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the service base URLs and builds the Retrofit api services from them.
 */
public final class ApiConfig{

    /**
     * Retrofit's baseUrl throws IllegalArgumentException for an empty string and requires a
     * trailing slash, so setBaseUrl must be given such a URL before createApiService runs.
     */
    private static String baseUrl="";
    private static String secondaryUrl="";
    private static String tertiaryUrl="";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        ApiConfig.baseUrl = baseUrl;
    }

    public static String getSecondaryUrl() {
        return secondaryUrl;
    }

    public static void setSecondaryUrl(String secondaryUrl) {
        ApiConfig.secondaryUrl = secondaryUrl;
    }

    public static String getTertiaryUrl() {
        return tertiaryUrl;
    }

    public static void setTertiaryUrl(String tertiaryUrl) {
        ApiConfig.tertiaryUrl = tertiaryUrl;
    }

    /**
     * Single shared instance; the null argument selects the public constructor.
     */
    public static final ApiConfigCompanion Companion = new ApiConfigCompanion(null);

    public static final class ApiConfigCompanion {
        private ApiConfigCompanion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public ApiConfigCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getBaseUrl(){
            return ApiConfig.getBaseUrl();
        }

        public final void setBaseUrl(String value){
            ApiConfig.setBaseUrl(value);
        }

        public final String getSecondaryUrl(){
            return ApiConfig.getSecondaryUrl();
        }

        public final void setSecondaryUrl(String value){
            ApiConfig.setSecondaryUrl(value);
        }

        public final String getTertiaryUrl(){
            return ApiConfig.getTertiaryUrl();
        }

        public final void setTertiaryUrl(String value){
            ApiConfig.setTertiaryUrl(value);
        }

        public final ApiService createApiService() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // At Level.NONE the interceptor logs nothing, so requests pass through unlogged.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(getBaseUrl()).client(new OkHttpClient.Builder().addInterceptor(
                    logging).build()).build().create(ApiService.class);
        }

        public final ApiService createFallbackApiService() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Builds with Retrofit's default OkHttp client rather than one carrying the logging
            // interceptor, and needs tertiaryUrl to be a valid base URL.
            return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(getTertiaryUrl()).build().create(ApiService.class);
        }
    }
}
