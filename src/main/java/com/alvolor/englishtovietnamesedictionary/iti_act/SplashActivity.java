/*
 * Runs the splash screen: on first start it copies the dictionary database into place, then, when
 * AdManager allows ads, it tries one full-screen ad after another before opening GujHomeActivity.
 * The chain is a Facebook interstitial, then a Facebook native ad, then an AdMob native ad, then
 * an AdMob interstitial, and finally an IronSource interstitial if one is ready, each step
 * starting only from the previous step's failure callback. Any success calls openHomeActivity and
 * then shows its ad over the home screen, with native ads handed to FullScreenHolderActivity
 * through its static fields. The shared userLeft flag, set when the user leaves the app, makes the
 * success callbacks stop. onPause detaches the ad listeners, and IronSource gets its user id from
 * an advertiser id fetched on a background thread.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.alvolor.englishtovietnamesedictionary.R;
import com.alvolor.englishtovietnamesedictionary.customads.AdConfig;
import com.alvolor.englishtovietnamesedictionary.customads.AdHelper;
import com.alvolor.englishtovietnamesedictionary.customads.AdManager;
import com.alvolor.englishtovietnamesedictionary.frc_utils.ActivityHelper;
import com.alvolor.englishtovietnamesedictionary.frc_utils.DictionaryDatabaseHelper;
import com.alvolor.englishtovietnamesedictionary.frc_utils.RemoteConfigHelper;

public class SplashActivity extends AppCompatActivity {
    /**
     * Kept as a field so onPause can detach the AdMob native callbacks and drop the builder.
     */
    AdLoader.Builder nativeAdBuilder;
    ActivityHelper adsLoader;
    RemoteConfigHelper frcManager;
    DictionaryDatabaseHelper databaseHelper;
    InterstitialAd admobInterstitial;
    com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Held so the Facebook native onAdLoaded callback can check that the loaded ad is this current
     * instance.
     */
    NativeAd fbNativeAd;
    /**
     * The user id when no advertising id is fetched.
     */
    private final String defaultUserId = "userId";
    /**
     * Overwritten from AdConfig in onCreate; in this class the value is only written to the log.
     */
    int adLevel = 10;

    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_bangla);
        statusText = findViewById(R.id.status_txt);
        adsLoader = new ActivityHelper(this);
        // IronSource is started here at once, and again with the advertiser id once
        // initAdsWithUserId finishes.
        adLevel = AdConfig.getInt(AdConfig.AD_LEVEL);

        frcManager = new RemoteConfigHelper(this);
        databaseHelper = new DictionaryDatabaseHelper(this);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        // AdManager is reset before init on every launch of this screen.
        AdManager.reset();
        AdManager.init(this);
        adLevel = AdConfig.getInt(AdConfig.AD_LEVEL);

        // Create the dictionary database on first start
        if (!databaseHelper.getDatabaseFile().exists()){
            AdHelper.log("DBMANGER","DATA : TRUE");
            databaseHelper.copyDatabaseIfMissing();
        }

        AdHelper.log("splash", "cont "+adLevel);
        // With ads allowed, the Facebook interstitial load and the advertiser id fetch both start
        // here and run side by side. Without ads, home opens at once.
        if (AdManager.canLoadAds(this)) {

            try {
             loadFbInterstitialAd();
                initAdsWithUserId();
            } catch (Exception e) {
                // If starting either request throws, the chain is dropped: home opens, AdManager
                // is told of the failure and the splash closes.
                startActivity(new Intent(SplashActivity.this, GujHomeActivity.class));
                AdManager.handleAdFailure(this);
                finish();
                e.printStackTrace();
            }

        }
        else
        {
            startActivity(new Intent(SplashActivity.this, GujHomeActivity.class));
            finish();

        }

        // These remote config fetches run on every path, including after finish() above, because
        // finish() does not end onCreate.
        adsLoader.fetchAppConfig();
        adsLoader.fetchAdUnitIds();
        adsLoader.fetchAdSwitches();
        adsLoader.fetchAdCounters();
        adsLoader.fetchAppLinks();
        adsLoader.fetchAppMessages();
    }

    /**
     * Set by onUserLeaveHint. The success callbacks and the AdMob native failure callback return
     * early once it is true, so no screen is opened while the user is away.
     */
    boolean userLeft = false;
    /**
     * First step of the chain; statusText shows the step number, 1 to 4, of the request that is
     * running. The returned instance is also stored in fbInterstitial.
     */
    private com.facebook.ads.InterstitialAd loadFbInterstitialAd() {
        AdHelper.log("splash", "loadFbInterstitialAdsSD");

        AdHelper.log("splash","1 fb ads ::: "+AdConfig.getString(AdConfig.FB_INTERSTITIAL_ID));
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.getString(AdConfig.FB_INTERSTITIAL_ID));
        statusText.setText("Fb Inside: 1");
        fbInterstitial.buildLoadAdConfig()
                .withAdListener(new InterstitialAdExtendedListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        AdHelper.log("splash", "loadfb interstitial loaded::Dismissed" + ad.getPlacementId());
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        AdHelper.log("splash", "loadfb onError " + ad.getPlacementId() + " ::: code" + adError.getErrorMessage());

                        // A Facebook interstitial error moves the chain to step 2. This path does
                        // not check userLeft.
                        loadFbNativeAd();


                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (userLeft) {
                            return;
                        }
                        // Home is started before show(), so the interstitial appears over the home
                        // screen and closing it lands there.
                        openHomeActivity();

                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                            AdHelper.log("showInterstitial Show","----- fbads");
                            AdHelper.log("showInterstitial Show","----- fbads"+fbInterstitial);
                        }


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialActivityDestroyed() {
                    }

                    @Override
                    public void onRewardedAdServerSucceeded() {
                    }

                    @Override
                    public void onRewardedAdServerFailed() {
                    }

                    @Override
                    public void onRewardedAdCompleted() {
                    }


                });
        fbInterstitial.loadAd();
        return fbInterstitial;
    }


    /**
     * Fourth step, reached only from a failed AdMob native load. Success shows the interstitial
     * over home; failure opens home and then tries IronSource.
     */
    public void loadAdmobInterstitial() {
        statusText.setText("admob inter : 4");
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("93144887D9769B37FFBD5CF9ED6621BD")
                .addTestDevice("BB8BAA4B4033A96BB45A0F6DC7CDD8FA")
                .build();
        // A fresh instance each time; the listener set next replaces the empty one from
        // createAdmobInterstitial.
        admobInterstitial = createAdmobInterstitial();
        AdHelper.log("SPLASHN", "... ADMOB init is loaded?::: " + admobInterstitial.isLoaded());

        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (userLeft) {
                    return;
                }
                openHomeActivity();

                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    AdHelper.log("showInterstitial Show","----- admob");
                    AdHelper.log("showInterstitial Show","----- admob"+ admobInterstitial);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdHelper.log("SPLASHN", "ADMOB ON ERROR ::: " + i);
                statusText.setText("admob inter error: 4");


                // Last fallback: home opens, and an IronSource interstitial is shown only if the
                // load started in initIronSource has already finished.
                openHomeActivity();
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                    AdHelper.log("splash", "loadOnlyFBNativeSplashAdsforFullscreen  IronSource.showInterstitial ? " + IronSource.isInterstitialReady());

                }
            }

        });
        // The listener is attached either way, but with the switch off no load happens, so home
        // opens at once, as when this last step fails.
        if (AdConfig.getBoolean(AdConfig.ADMOB_INTERSTITIAL_ENABLED)) {
            admobInterstitial.loadAd(request);
        } else {
            openHomeActivity();
        }

    }


    /**
     * Builds the AdMob interstitial with its unit id from AdConfig. The empty listener is a
     * placeholder, since loadAdmobInterstitial sets its own listener before any load.
     */
    private InterstitialAd createAdmobInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AdConfig.getString(AdConfig.ADMOB_INTERSTITIAL_ID));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitial;
    }

    /**
     * Third step, reached from a Facebook native error or when that step is switched off. A loaded
     * ad goes to FullScreenHolderActivity; a failed load clears that slot and moves on to the
     * AdMob interstitial.
     */
    public void loadAdmobNativeAd() {

        Log.e("SPLASHN ::: ", "Admob native inter -- " + AdConfig.getString(AdConfig.ADMOB_NATIVE_ID));
        Log.e("Admob native inter", AdConfig.getString(AdConfig.ADMOB_NATIVE_ID));

        statusText.setText("admob native inside: 3");

        nativeAdBuilder = new AdLoader.Builder(this, AdConfig.getString(AdConfig.ADMOB_NATIVE_ID))
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    AdHelper.log("splash", "FullScreenHolderActivity.gadnativeads show done");
                    if (userLeft) {
                        return;
                    }
                    // The ad is stored in the static field before openHomeActivity, so
                    // FullScreenHolderActivity, started after home, sits on top of it and can read
                    // the ad.
                    FullScreenHolderActivity.unifiedNativeAd = unifiedNativeAd;
                    openHomeActivity();

                    if (FullScreenHolderActivity.unifiedNativeAd != null) {
                        Intent i = new Intent(SplashActivity.this, FullScreenHolderActivity.class);
                        startActivity(i);
                    }

                });
        AdLoader loader = nativeAdBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                statusText.setText("admob native error : 3");
                if (userLeft) {
                    return;
                }

                // Cleared so FullScreenHolderActivity does not pick up an AdMob native ad from an
                // earlier run.
                FullScreenHolderActivity.unifiedNativeAd = null;
                loadAdmobInterstitial();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onUserLeaveHint() {
        AdHelper.log("splash", "userLeavehint :: " + userLeft);
        userLeft = true;
        super.onUserLeaveHint();
    }

    /**
     * Second step, reached only from a Facebook interstitial error.
     */
    public void loadFbNativeAd() {
        fbNativeAd = new NativeAd(SplashActivity.this, AdConfig.getString(AdConfig.FB_NATIVE_ID));
        statusText.setText("Fb native: 2");

        // Registers devices that receive Facebook test ads instead of live ones.
        AdSettings.addTestDevice("df637941-225e-4a94-bbb1-48b474542c25");
        AdSettings.addTestDevice("d77d08a8-383d-4c95-896a-8a6fb1b6e969");
        fbNativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        AdHelper.log("FbNativeAds", "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        statusText.setText("Fb native Error: 2");
                        // A Facebook native error clears the handoff slot and moves on to step 3,
                        // without checking userLeft.
                        FullScreenHolderActivity.facebookNativeAd = null;
                        loadAdmobNativeAd();

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        AdHelper.logInfo("FbNativeAds", "loadOnlyFBNativeAdsforFullscreen Native ad is loaded and ready to be displayed!");
                        // Ignores a callback whose ad is not the current fbNativeAd, including the
                        // case where onPause has already set it to null.
                        if (fbNativeAd == null || fbNativeAd != ad) {
                            return;
                        }

                        if (userLeft) {
                            return;
                        }

                        // Same handoff as the AdMob native path: the static slot is filled before
                        // home opens, and the holder activity is started on top of home.
                        FullScreenHolderActivity.facebookNativeAd = fbNativeAd;

                        openHomeActivity();
                        if (FullScreenHolderActivity.facebookNativeAd != null) {
                            Intent i = new Intent(SplashActivity.this, FullScreenHolderActivity.class);
                            startActivity(i);
                            AdHelper.log("SPLASHN", "FB SHOW :: ");

                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {


                        AdHelper.logInfo("FbNativeAds", "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
        // With the switch off, or with a Facebook native ad already held, no request is made and
        // the chain goes on to AdMob at once.
        if (AdConfig.getBoolean(AdConfig.FB_NATIVE_ENABLED) && FullScreenHolderActivity.facebookNativeAd == null) {
            fbNativeAd.loadAd();
        } else {
            loadAdmobNativeAd();
        }
    }

    /**
     * IronSource.getAdvertiserId runs in doInBackground, off the main thread. onPostExecute then
     * uses the result on the main thread to set the IronSource user id and start IronSource.
     */
    private void initAdsWithUserId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return fetchUserId(voids);
            }

            protected String fetchUserId(Void... voids) {
                return IronSource.getAdvertiserId(SplashActivity.this);
            }

            @Override
            protected void onPostExecute(String uid) {
                registerUserId(uid);
            }

            protected void registerUserId(String uid) {
                // An empty or null id falls back to defaultUserId, so every such user shares the
                // same id.
                if (TextUtils.isEmpty(uid)) {
                    uid = defaultUserId;
                }
                String userId = uid;
                AdHelper.log("SPLASH", "ads" + userId);
                try {
                    // Any exception from setting up IronSource is printed and swallowed, so the ad
                    // chain already running is not affected.
                    initIronSource("YOUR_IRONSOURCE_APP_KEY", userId);
                    IronSource.setUserId(userId);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Client-side callbacks are turned on and the user id is set before init. The listener is
     * attached before loadInterstitial, so the result of that load reaches it. The loaded ad is
     * shown only from the AdMob interstitial failure path.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                AdHelper.log("SPLASH", "IRONSOURCE Splash onInterstitialAdReady");
                // Both load outcomes are also shown to the user through AdHelper.showMessage.
                AdHelper.showMessage(SplashActivity.this, "onInterstitialAdReady");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                AdHelper.log("SPLASH", "IRONSRC Splash onInterstitialAdLoadFailed" + ironSourceError.getErrorMessage());
                AdHelper.showMessage(SplashActivity.this, "Ads is Failed" + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                AdHelper.log("SPLASH", "Splash onInterstitialAdOpened");
            }

            @Override
            public void onInterstitialAdClosed() {
                AdHelper.log("SPLASH", "Splash onInterstitialAdClosed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                AdHelper.log("SPLASH", "onInterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                AdHelper.log("SPLASH", "IRONSRC onInterstitialAdShowFailed" + ironSourceError.getErrorMessage());
                AdHelper.showMessage(SplashActivity.this, "Ads is Failed" + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                AdHelper.log("SPLASH", "onInterstitialAdClicked");
            }


        });
        IronSource.loadInterstitial();
    }


    /**
     * Called by every success callback and by the final failure paths. When an AdMob interstitial
     * exists, its listener is removed first and finishAffinity closes this activity and those
     * below it in the task. Home is then started and the splash finished.
     */
    public void openHomeActivity() {
        AdHelper.log("SPLASH", "SPLASH startSimpleActivity");

        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            finishAffinity();


        }
        startActivity(new Intent(SplashActivity.this, GujHomeActivity.class));
        finish();


    }


    @Override
    protected void onResume() {

        super.onResume();


    }

    @Override
    protected void onPause() {
        // IronSource is told of the pause, and its listener is removed so its callbacks no longer
        // reach this activity.
        IronSource.onPause(this);
        IronSource.setInterstitialListener(null);
        // Each ad object that has been created triggers finishAffinity. Since the Facebook
        // interstitial is created in onCreate whenever ads are allowed, pausing then closes this
        // activity and those below it in the task.
        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
            finishAffinity();

        }
        if (fbInterstitial != null) {
            fbInterstitial.buildLoadAdConfig().withAdListener(null);
            finishAffinity();
        }

        if (nativeAdBuilder != null) {
            AdHelper.log("admobbuilder", "inside method pause :: " + nativeAdBuilder);
            // Clears the native ad and failure callbacks on the builder. The builder is then
            // nulled, so this block runs at most once.
            nativeAdBuilder.forUnifiedNativeAd(null);
            nativeAdBuilder.withAdListener(null);
            nativeAdBuilder = null;
            finishAffinity();
            AdHelper.log("admobbuilder", "finishAffinity");
        }

        if (fbNativeAd != null) {
            fbNativeAd.buildLoadAdConfig().withAdListener(null);
            // Nulling fbNativeAd makes the identity check in its onAdLoaded reject any later
            // callback.
            fbNativeAd = null;
            finishAffinity();
        }

        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
