/*
 * Application subclass that, when the process starts, sets up debugging, ads, the word database
 * helper, API base URLs read from native methods, text-to-speech and push notifications. The
 * constructor stores the instance in a static field, which Companion.getInstance and
 * getAppInstance return. The text-to-speech engine reports back through onInit, which selects US
 * English. speak later switches the engine's language and replaces anything still queued.
 */
package com.app.germanidictionary;

import android.app.Application;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.app.germanidictionary.ads.AdContext;
import com.app.germanidictionary.ads.AdLogger;
import com.app.germanidictionary.ads.AppInitializer;
import com.app.germanidictionary.ads.FacebookAds;
import com.app.germanidictionary.ads.NotificationHandler;
import com.app.germanidictionary.ads.WordDatabase;
import com.app.germanidictionary.api.ApiConfig;
import com.app.germanidictionary.customads.CustomAdsHelper;
import com.appnext.base.Appnext;
import com.facebook.FacebookSdk;
import com.facebook.stetho.Stetho;
import com.onesignal.OneSignal;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class MainApplicationClass extends Application implements TextToSpeech.OnInitListener {

    /**
     * Set in the constructor, so it is null only before the application object exists.
     */
    private static MainApplicationClass instance;
    /**
     * Property descriptors passed to the delegates; getDbHelper and setDbHelper use index 0.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainApplicationClass.class), "dbHelper", "getDbHelper()Lcom/app/germanidictionary/mrth_utils/SqliteManager;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainApplicationClass.class), "db", "getDb()Landroid/database/sqlite/SQLiteDatabase;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainApplicationClass.class), "database", "getDatabase()Lcom/facebook/stetho/inspector/protocol/module/Database;"))
    };
    public static final Companion Companion = new Companion(null);
    private AdContext adContext;
    private FacebookAds facebookAds;
    /**
     * A notNull delegate throws IllegalStateException on a read before any write, so getDbHelper
     * fails until onCreate has called setDbHelper.
     */
    private final ReadWriteProperty dbHelperDelegate = Delegates.INSTANCE.notNull();
    private final ReadWriteProperty dbDelegate = Delegates.INSTANCE.notNull();
    private final ReadWriteProperty databaseDelegate = Delegates.INSTANCE.notNull();
    private TextToSpeech textToSpeech;

    static {
        // Runs on class initialisation, so the native BaseUrl methods are bound before onCreate
        // calls them.
        System.loadLibrary("native-lib");
    }

    public MainApplicationClass() {
        this.instance = this;

        System.loadLibrary("native-lib");
    }

    public static final class Companion {
        private Companion() {
        }

        public final MainApplicationClass getInstance() {
            MainApplicationClass app = getAppInstance();
            if (app == null) {
                // Throws NullPointerException instead of returning null when no instance has been
                // constructed yet.
                Intrinsics.throwNpe();
            }

            return app;
        }

        /**
         * The static Companion field is built through this constructor, passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public WordDatabase getDbHelper() {
        return (WordDatabase) this.dbHelperDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public void setDbHelper(WordDatabase value) {
        // Rejects null before storing, because the delegate would otherwise hold it.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.dbHelperDelegate.setValue(this, $$delegatedProperties[0], value);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        AppInitializer.initialize();
        CustomAdsHelper.resetConfig();
        setDbHelper(new WordDatabase(this));
        Appnext.init(this);
        // getAppInstance is non-null here because the constructor has already run; all three URLs
        // come from native code.
        ApiConfig.Companion.setTertiaryUrl(getAppInstance().BaseUrlADS());
        ApiConfig.Companion.setBaseUrl(getAppInstance().BaseUrlGOOGLE());
        ApiConfig.Companion.setSecondaryUrl(getAppInstance().BaseUrlGOOGLEPath());
        AdLogger.logDebug("data", "::"+ ApiConfig.Companion.getTertiaryUrl()+" :: "+ApiConfig.Companion.getBaseUrl());
        adContext = new AdContext(this);
        facebookAds = new FacebookAds(this);
        // A failure here leaves textToSpeech null, which speak checks before each use.
        try {
            textToSpeech = new TextToSpeech(this, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // All of these steps share one try block, so an exception in any Facebook call skips the
        // OneSignal setup, yet onCreate still returns normally.
        try {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.fullyInitialize();
            FacebookSdk.setAutoLogAppEventsEnabled(false);
            Log.d("AppLog", "key:" + FacebookSdk.getApplicationSignature(this));
            OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationHandler(this)).unsubscribeWhenNotificationsAreDisabled(false).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final native String BaseUrlADS();

    public final native String BaseUrlGOOGLE();

    public final native String BaseUrlGOOGLEPath();

    public static final MainApplicationClass getAppInstance() {
        return instance;
    }

    public final void speak(String speak) {
        Intrinsics.checkParameterIsNotNull(speak, "speak");
        Log.e("speak", "=>" + speak);
        // The four-argument speak and Locale.forLanguageTag need API 21, so on older devices this
        // only logs the input.
        if (Build.VERSION.SDK_INT >= 21) {
            if (textToSpeech != null) {
                // Sets the "hin" tag on every call, replacing the US locale chosen in onInit.
                textToSpeech.setLanguage(Locale.forLanguageTag("hin"));
            }
            if (textToSpeech != null) {
                // QUEUE_FLUSH drops any utterance still pending; the utterance id is empty.
                textToSpeech.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "");
            }
            Log.e("speak", "IN=>" + speak);
        }
    }

    @Override
    public void onInit(int status) {
        String message;
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.US);
            if (result != TextToSpeech.LANG_MISSING_DATA
                    && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                return;
            }
            message = "The Language specified is not supported!";
        } else {
            message = "Initilization Failed!";
        }
        Log.e("TTS", message);
    }
}
