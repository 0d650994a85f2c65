/*
 * Runs a fullscreen, fixed-orientation game surface and layers several ad networks over it.
 * onCreate sizes a GameView frame buffer to the display, adds the button overlay and an InMobi
 * banner on top, then initAds starts Chartboost, InMobi, StartApp and AdColony. Interstitial
 * requests cascade: a cached Chartboost ad is shown first, else AdMob loads; an AdMob load failure
 * moves to InMobi, and an InMobi failure returns to Chartboost with a pending-show flag that the
 * delegate acts on at the next cache result. Static fields such as instance, chartboost and the
 * exitPending, exitAdReady and chartboostPendingShow flags are shared by the static helpers, the
 * delegate callbacks and messageHandler. instance must be set by onCreate before any static loader
 * runs.
 */
package com.welnozo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.AdColonyConfigurator;
import unnamed.AdColonyLog;
import unnamed.AdColonySdk;
import unnamed.AdColonyVideoAd;
import unnamed.AdColonyZoneListener;
import unnamed.BannerOverlay;
import unnamed.ConfigurationThread;
import unnamed.ConfigurationTimeout;
import unnamed.ExitAdRequest;
import unnamed.ExitListener;
import unnamed.OnlineConfig;
import unnamed.OnlineConfigListener;

public class AdActivity extends Activity {
    /**
     * Set to the newest activity in onCreate; every static loader, the exit path and FinishOnExit
     * use it as the Context or target, so none of them may run before onCreate.
     */
    public static AdActivity instance = null;
    public static com.chartboost.sdk.CBint.b chartboostHelper = null;
    /**
     * Created in onCreate; messageHandler adds or removes its four buttons, and onTouchEvent
     * hit-tests them only while its visible flag is true.
     */
    public static BannerOverlay bannerOverlay = null;
    public static GameView gameView = null;
    public static SoundPlayer soundPlayer = null;
    /**
     * Chooses the requested orientation, which display side becomes the game width in onCreate,
     * and which orientation onConfigurationChanged treats as the visible one.
     */
    public boolean landscape = true;
    public FrameLayout rootLayout = null;
    /**
     * Static, so it survives activity recreation; only the first onCreate in the process schedules
     * the delayed AdMob load.
     */
    public static boolean firstLaunch = true;

    /**
     * updateAdMobId replaces this when online config delivers a non-empty ADMOB_FULL_ID, but
     * loadAdMobInterstitial reads it only when it creates the InterstitialAd, so an existing ad
     * object keeps its old id.
     */
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static InterstitialAd admobInterstitial = null;
    /**
     * Shows the interstitial as soon as it loads and hands off to InMobi when the load fails; the
     * other callbacks only defer to the base class.
     */
    public static AdListener admobListener = new AdListener() {
		@Override
		public final void onAdClosed() {
			super.onAdClosed();
		}

		@Override
		public final void onAdFailedToLoad(int errorCode) {
            // Each AdMob failure moves down the chain to InMobi, whose own failure callback then
            // goes to showInterstitialOrPending.
            loadInMobiInterstitial();

			super.onAdFailedToLoad(errorCode);
		}

		@Override
		public final void onAdLeftApplication() {
			super.onAdLeftApplication();
		}

		@Override
		public final void onAdLoaded() {
			// Showing on load means every loadAdMobInterstitial call puts an ad on screen whenever
			// the request succeeds.
			admobInterstitial.show();
			super.onAdLoaded();
		}

		@Override
		public final void onAdOpened() {
			super.onAdOpened();
		}
    };
    
    public static IMBanner inMobiBanner = null;
    public static String inMobiInterstitialId = "YOUR_INMOBI_INTERSTITIAL_ID";
    public static String inMobiBannerId = "YOUR_INMOBI_BANNER_ID";
    public static IMInterstitial inMobiInterstitial = null;

    /**
     * Mirrors admobListener: it shows the ad on load and falls back to Chartboost on failure; the
     * remaining callbacks do nothing.
     */
    public static IMInterstitialListener inMobiListener = new IMInterstitialListener() {

		@Override
		public void onShowInterstitialScreen(IMInterstitial ad) {

		}

        @Override
        public void onInterstitialFailed(IMInterstitial ad, IMErrorCode err) {
            // A failed InMobi load hands back to Chartboost, which may set chartboostPendingShow
            // so the delegate shows the next interstitial that caches.
            showInterstitialOrPending();
        }

        @Override
        public void onInterstitialLoaded(IMInterstitial ad) {
            if (inMobiInterstitial != null)
                inMobiInterstitial.show();
        }

		@Override
		public void onInterstitialInteraction(IMInterstitial interstitial,
				Map<String, String> params) {
			
		}

		@Override
		public void onLeaveApplication(IMInterstitial interstitial) {

		}

		@Override
		public void onDismissInterstitialScreen(IMInterstitial interstitial) {

		}

    };
    
    public static Chartboost chartboost = null;
    /**
     * Set by showInterstitialOrPending when no interstitial is cached; the first
     * didCacheInterstitial or didFailToLoadInterstitial clears it and acts, so each request yields
     * at most one deferred show.
     */
    public static boolean chartboostPendingShow = false;
    /**
     * Set by onBackPressed just before it shows a Chartboost ad; the dismiss callbacks clear it
     * and open the exit dialog, so the ad sits between the back press and the dialog.
     */
    public static boolean exitPending = false;
    /**
     * Becomes true when the AdColony zone listener reports a loaded zone; it decides whether the
     * dialog's Exit button goes through showExitAd or finishes the activity directly.
     */
    public static boolean exitAdReady = false;
    public static StartAppAd startAppAd = null;

    /**
     * Every should* hook returns true, so Chartboost may request and display content in any
     * session, including the first; the did* hooks re-cache after a show or dismiss and drive the
     * pending-show and exit flags.
     */
    public ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

        public boolean shouldRequestInterstitialsInFirstSession() {
            return true;
        }

        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        // Acts only when a show was deferred; it shows the interstitial that just cached and
        // immediately requests another so the cache is refilled.
        public void didCacheInterstitial(String location) {
            if (chartboostPendingShow) {
                chartboostPendingShow = false;
                chartboost.showInterstitial();
                chartboost.cacheInterstitial();
            }
        }

        // With a deferred show, a failed load falls back to a cached More Apps page, else to
        // showMoreAppsOrStartApp, and the interstitial cache is retried either way.
        public void didFailToLoadInterstitial(String location) {
            if (chartboostPendingShow) {
                chartboostPendingShow = false;
                if (chartboost.hasCachedMoreApps()) {
                    chartboost.showMoreApps();
                    chartboost.cacheMoreApps();
                }
                else showMoreAppsOrStartApp();
                chartboost.cacheInterstitial();
            }
        }

        public void didFailToLoadUrl(String location) {
        }

        // Re-caching here keeps an interstitial ready for the next show; if the ad was opened by a
        // back press, the exit dialog follows.
        public void didDismissInterstitial(String location) {
            chartboost.cacheInterstitial();
            if (exitPending) {
                exitPending = false;
                showExitDialog();
            }
        }

        public void didCloseInterstitial(String location) {
        }

        public void didClickInterstitial(String location) {
            
        }

        public void didShowInterstitial(String location) {
        }

        public boolean shouldDisplayLoadingViewForMoreApps() {
            return true;
        }

        public boolean shouldRequestMoreApps() {
            return true;
        }

        public boolean shouldDisplayMoreApps() {
            return true;
        }

        public void didFailToLoadMoreApps() {
            chartboost.hasCachedMoreApps();
        }

        public void didCacheMoreApps() {
        }

        // Same pattern as didDismissInterstitial, for the More Apps page.
        public void didDismissMoreApps() {
            chartboost.cacheMoreApps();
            if (exitPending) {
                exitPending = false;
                showExitDialog();
            }
        }

        public void didCloseMoreApps() {
        }

        public void didClickMoreApps() {
        }

        public void didShowMoreApps() {
        }
    };

    /**
     * Creates the single InterstitialAd lazily with the current id and instance as Context, then
     * issues a new request on every call; admobListener shows the ad once it loads.
     */
    public static void loadAdMobInterstitial() {
        if (admobInterstitial == null) {
            admobInterstitial = new InterstitialAd(instance);
            admobInterstitial.setAdUnitId(admobInterstitialId);
        }

        if (admobInterstitial != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstitial.loadAd(adRequest);
            admobInterstitial.setAdListener(admobListener);
        }
    }
    
    /**
     * Reuses one IMInterstitial across calls; the listener is attached again before each load, and
     * its callbacks show the ad on load or fall back to Chartboost on failure.
     */
    public static void loadInMobiInterstitial() {
    	if (inMobiInterstitial == null) {
            inMobiInterstitial = new IMInterstitial(instance, inMobiInterstitialId);
        }
    	
        inMobiInterstitial.setIMInterstitialListener(inMobiListener);
         
    	inMobiInterstitial.loadInterstitial();
    }
    
    /**
     * Shows a cached Chartboost interstitial if one exists, otherwise starts the AdMob, then
     * InMobi, then pending-Chartboost chain; either way another Chartboost cache is requested.
     * Does nothing until initAds has set chartboost.
     */
    public static void showInterstitialOrFallback() {
        if (chartboost != null) {
            if (chartboost.hasCachedInterstitial()) {
                chartboost.showInterstitial();
            }
            else loadAdMobInterstitial();

            chartboost.cacheInterstitial();
        }
    }

    /**
     * Unlike showInterstitialOrFallback, it stays with Chartboost: with no cached interstitial it
     * shows a cached More Apps page when one exists and also sets chartboostPendingShow, so the
     * delegate still shows an interstitial once one caches, or falls back if caching fails.
     */
    public static void showInterstitialOrPending() {
        if (chartboost != null) {
            if (chartboost.hasCachedInterstitial()) {
                chartboost.showInterstitial();
            }
            else {
                if (chartboost.hasCachedMoreApps()) {
                    chartboost.showMoreApps();
                    chartboost.cacheMoreApps();
                }
                chartboostPendingShow = true;
            }

            chartboost.cacheInterstitial();
        }
    }

    /**
     * Called once from onCreate after setContentView. It starts the Chartboost session and
     * pre-caches both ad kinds, initialises InMobi and StartApp with one StartApp ad preloaded,
     * configures AdColony, and registers a zone listener that sets exitAdReady.
     */
    private void initAds() {
        chartboost = Chartboost.sharedChartboost();

        chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID",
                "YOUR_CHARTBOOST_APP_SIGNATURE", chartboostDelegate);

        chartboost.startSession();
        chartboost.cacheInterstitial();
        chartboost.cacheMoreApps();


        InMobi.initialize(instance, inMobiInterstitialId);

        StartAppSDK.init(instance, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");

        startAppAd = new StartAppAd(instance);
        startAppAd.loadAd();


        Activity activity = instance;
        String[] zoneIds = new String[] {"YOUR_ADCOLONY_ZONE_ID"};

        String appID = "YOUR_ADCOLONY_APP_ID";
        AdColonyConfigurator.enabled = false;


        // executeOnExecutor exists only from API 11, so older releases fall back to execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
        	AdColonyConfigurator.ConfigurationTask configurationTask = new AdColonyConfigurator.ConfigurationTask(activity);
        	configurationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
        	AdColonyConfigurator.ConfigurationTask configurationTask = new AdColonyConfigurator.ConfigurationTask(activity);
        	configurationTask.execute();
        }

        // The label lets the disabled and no-zone cases skip the rest of the configuration with
        // break without leaving initAds, so the zone listener below is still registered.
        configure:
        {
        	AdColonySdk.videoAds.clear();

        	Handler handler = new Handler();
        	ConfigurationTimeout timeoutRunnable = new ConfigurationTimeout();

        	// The SDK start runs only on first configuration or when a retry is flagged;
        	// configured is set afterwards, so later calls go straight to the zone reset.
        	if(!AdColonySdk.configured || AdColonySdk.configRetry)
        	{

        		if(AdColonySdk.disabled)
        			break configure;
        		// zoneIds is built above with one entry, so this branch is not reached as written.
        		if(zoneIds.length == 0)
        		{
        			AdColonySdk.disable("No Zone IDs provided - disabling AdColony.");
        			break configure;
        		}

        		AdColonySdk.configure(activity);
        		AdColonySdk.sdkConfigurator.start(appID, zoneIds);

        		AdColonySdk.started = true;
        		AdColonySdk.configured = true;

        		// give up on the configuration after two minutes
        		handler.postDelayed(timeoutRunnable, 120000L);
        	}

        	// onPause later reads this flag and makes a playing ad's overlay visible before
        	// pausing it.
        	if(AdColonySdk.currentActivity == null)
        		AdColonySdk.bannerVisibilityPending = true;

        	AdColonySdk.pendingZones.clear();
        	AdColonySdk.zoneListeners.clear();

        	// A new map replaces any previous one, and every configured zone starts as
        	// unavailable.
        	AdColonySdk.zoneAvailable = new HashMap<String, Boolean>();
        	for(int i = 0; i < zoneIds.length; i++)
        		AdColonySdk.zoneAvailable.put(zoneIds[i], false);
        }

        AdColonyZoneListener listener = new AdColonyZoneListener() {
            public void onZoneLoaded() {
                exitAdReady = true;
            }
        };

        if (!AdColonySdk.zoneListeners.contains(listener)) {
            AdColonySdk.zoneListeners.add(listener);
        }
    }

    /**
     * With an AdColony zone reported loaded, the exit ad is shown and its FinishOnExit listener
     * ends the activity; if the request turns out not to be ready, a StartApp ad is shown and the
     * activity finishes at once. With no loaded zone, only a StartApp ad is shown and the activity
     * stays open.
     */
    public static void showExitAd() {
        ExitAdRequest exitAdReq;

        ExitListener exitListener = new FinishOnExit();
        if (exitAdReady)
        {
            exitAdReq = new ExitAdRequest().setListener(exitListener);

            if ( ! exitAdReq.isReady())
            {
                showStartAppAd();
                exitListener.onExit();
            }
            else
                exitAdReq.show();
        }
        else
        {
            showStartAppAd();
        }
    }

    /**
     * nextInt(4) returns 0 to 3, so one call in four on average starts the AdMob chain and the
     * other three go to showMoreAppsOrStartApp.
     */
    public static void showRandomInterstitial() {
        Random random = new Random();

        if (random.nextInt(4) == 0)
            loadAdMobInterstitial();
        else showMoreAppsOrStartApp();
    }
    
    /**
     * Tries a Chartboost More Apps page, then a Chartboost interstitial, then StartApp, re-caching
     * whichever Chartboost item was shown. initAds must have run first, since chartboost is used
     * without a null check.
     */
    public static void showMoreAppsOrStartApp() {
        if (chartboost.hasCachedMoreApps()) {
            chartboost.showMoreApps();
            chartboost.cacheMoreApps();
        }
        else if (chartboost.hasCachedInterstitial()) {
            chartboost.showInterstitial();
            chartboost.cacheInterstitial();
        }
        else showStartAppAd();
    }
    
    /**
     * Shows the preloaded ad and immediately loads the next one, so a later call has an ad ready;
     * does nothing before initAds creates startAppAd.
     */
    private static void showStartAppAd() {
        if (startAppAd != null) {
            startAppAd.showAd();
            startAppAd.loadAd();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first initialises AdActivity.
     * Dispatch by what: 1 hides the banner, 2 shows it, 5 removes the overlay buttons, 6 adds
     * them, 4 shows a random interstitial, 7 runs showInterstitialOrFallback, and 3 does nothing.
     */
    public static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                hideBanner();
            }
            else if (msg.what == 2) {

                showBanner();
            }
            else if (msg.what == 5) {
                if (bannerOverlay != null) {

                	// The visible flag makes a repeated removal message harmless.
                	if (bannerOverlay.visible) {
                		bannerOverlay.visible = false;

                		// The buttons are detached from the container before the list is cleared;
                		// clearing first would leave them on screen with no record of them.
                		for (int i = 0; i < bannerOverlay.buttons.size(); i++) {
                			 final BannerOverlay.BannerButton button = bannerOverlay.buttons.get(i);
                			 bannerOverlay.container.removeView(button);
                		}

                		bannerOverlay.buttons.clear();
                	}
                }
            }
            else if (msg.what == 6) {
                if (bannerOverlay != null) {

                	// The guard prevents adding views that already have a parent, which addView
                	// rejects with an exception.
                	if ( ! bannerOverlay.visible) {
                	    int buttonSize, buttonSpace;

                		bannerOverlay.buttons.clear();

                		// Size and spacing step with screenWidth. For example, a 1280-pixel-wide
                		// screen gets 150-pixel buttons 20 pixels apart, so the inner slot on each
                		// side sits at offset 10 + 170 = 180.
                		if (bannerOverlay.screenWidth >= 1800) {
                			buttonSize = 200;
                			buttonSpace = 25;
                		}
                		else if (bannerOverlay.screenWidth >= 1280) {
                			buttonSize = 150;
                			buttonSpace = 20;
                		}
                		else if (bannerOverlay.screenWidth >= 800) {
                			buttonSize = 100;
                			buttonSpace = 15;
                		}
                		else if (bannerOverlay.screenWidth >= 320) {
                			buttonSize = 80;
                			buttonSpace = 10;
                		}
                		else {
                			buttonSize = 75;
                			buttonSpace = 10;
                		}

                        // topButton and leftButton both use leftParams, at offsets 10 + slot and
                        // 10; bottomButton and rightButton mirror this with rightParams. Each
                        // button is recorded in buttons so that removal and touch handling can
                        // find it.
                        bannerOverlay.container.addView(bannerOverlay.topButton, BannerOverlay.leftParams(buttonSize, buttonSize, 10 + (buttonSize + buttonSpace)));
                		bannerOverlay.buttons.add(bannerOverlay.topButton);

                		bannerOverlay.container.addView(bannerOverlay.leftButton, BannerOverlay.leftParams(buttonSize, buttonSize, 10));
                		bannerOverlay.buttons.add(bannerOverlay.leftButton);

                		bannerOverlay.container.addView(bannerOverlay.rightButton, BannerOverlay.rightParams(buttonSize, buttonSize, 10));
                		bannerOverlay.buttons.add(bannerOverlay.rightButton);

                		bannerOverlay.container.addView(bannerOverlay.bottomButton, BannerOverlay.rightParams(buttonSize, buttonSize, 10 + (buttonSize + buttonSpace)));
                		bannerOverlay.buttons.add(bannerOverlay.bottomButton);

                		bannerOverlay.visible = true;
                	}
                }
            }
            else if (msg.what == 3) {
            }
            else if (msg.what == 4) {
                // These ad paths need an activity Context, so they are skipped until onCreate has
                // set instance.
                if (instance != null) {
                    showRandomInterstitial();
                }
            }
            else if (msg.what == 7) {
                if (instance != null) {
                	showInterstitialOrFallback();
                }
            }
        }
    };
    
    /**
     * Called from the online-config listener; a non-empty ADMOB_FULL_ID takes effect only for an
     * InterstitialAd created after this runs.
     */
    public static void updateAdMobId() {
    	String output = OnlineConfig.getString(instance, "ADMOB_FULL_ID");
    	if(output.length() != 0 && admobInterstitialId != output) {
    		admobInterstitialId = output;
    	}
    }

    public static void showBanner() {
        if (inMobiBanner != null)
        inMobiBanner.setVisibility(View.VISIBLE);
    }
    
    /**
     * Only a banner already laid out with a non-zero size is hidden; before layout the call leaves
     * it as it is.
     */
    public static void hideBanner() {
    	if (inMobiBanner != null && inMobiBanner.getWidth() > 0 && inMobiBanner.getHeight() > 0)
    		inMobiBanner.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Hides the window when the device reports the orientation opposite to the landscape setting
     * and shows it again when it matches; any other orientation value leaves visibility unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	if (landscape) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVisible(true);
            }
            else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setVisible(false);
            }
        }
        else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setVisible(true);
            }
            else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVisible(false);
            }
        }
    }

    /**
     * Order matters: window features are requested before any content is set, gameView goes into
     * rootLayout before the overlay and banner are stacked on top, and initAds runs after instance
     * is set because its SDK calls use it.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        instance = this;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                   			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                   			 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);

        int width = 0;
        int height = 0;

        // The larger display side becomes the width in landscape, whichever way the device is held
        // at launch; for example, metrics of 720x1280 give width 1280 and height 720.
        if (landscape)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            width = Math.max(displaymetrics.widthPixels, displaymetrics.heightPixels);
            height = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            width = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels);
            height = Math.max(displaymetrics.widthPixels, displaymetrics.heightPixels);
        }
        
        OnlineConfig.init(this);
        // The listener refreshes the AdMob id when online data arrives, but only while an activity
        // instance exists.
        OnlineConfigListener onlineConfigListener = new OnlineConfigListener()
        {
            @Override
            public void onDataReceived()
            {
                Log.i("OnlineConfigure", "onDataReceived");
                if(instance != null)
                	updateAdMobId();
            }
        };

        OnlineConfig.addListener(onlineConfigListener);

        rootLayout = new FrameLayout(this);

        soundPlayer = new SoundPlayer();

        // The frame buffer uses RGB_565, the same format GameView requests for its surface in
        // surfaceCreated.
        gameView = new GameView(this, width, height, Bitmap.Config.RGB_565);

        {
            Bitmap gameViewBitmap = gameView.getFrameBuffer();

            com.chartboost.sdk.CBint.a.Y(Build.VERSION.SDK_INT,
                    gameViewBitmap.getWidth(), gameViewBitmap.getHeight(), gameViewBitmap, new com.chartboost.sdk.CBint.a());
        }

        rootLayout.addView(gameView);

        setContentView(rootLayout);

        // The overlay is created after gameView is added, so its buttons stack above the game.
        bannerOverlay = new BannerOverlay(this, rootLayout);

        initAds();
        
        inMobiBanner = new IMBanner(instance, inMobiBannerId, 15);
        
        float scale = getResources().getDisplayMetrics().density;
        // 320x50 dp is converted to pixels: at density 2.0 the banner is 640x100 pixels, pinned to
        // the top-left corner.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(320 * scale), (int)(50 * scale));
        lp.gravity = Gravity.TOP | Gravity.LEFT;

        // View.setAlpha exists only from API 11, so older releases show the banner fully opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            inMobiBanner.setAlpha(0.7f);
       
        // Added last, the banner draws above both the game and the overlay buttons; it refreshes
        // every 60 seconds.
        rootLayout.addView(inMobiBanner, lp);
        inMobiBanner.setRefreshInterval(60);
        inMobiBanner.loadBanner();
        inMobiBanner.setVisibility(View.VISIBLE);
       
        if (firstLaunch) {
            // The first AdMob request goes out 10000 ms after the first launch, and admobListener
            // shows the ad as soon as it loads.
            new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					loadAdMobInterstitial();
				}
			}, 10000);
            
            firstLaunch = false;
        }
    }
    
    /**
     * chartboost stays null until the first initAds call, so lifecycle forwarding is guarded here
     * and in onStop and onDestroy.
     */
    @Override
    public void onStart() {
    	super.onStart();
    	if (chartboost != null)
    		chartboost.onStart(this);
    }
    
    /**
     * Pauses online config and StartApp, passes code 5 to CBint.a.B, then marks AdColony paused
     * and pauses any video ad that is still playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        OnlineConfig.pause(this);
        
        if (startAppAd != null)
            startAppAd.onPause();

        com.chartboost.sdk.CBint.a.B(5, 0, 0);
        AdColonyLog.infoLog.log("[ADC] AdColony pause called.");

        AdColonySdk.paused = true;


        // Null slots in videoAds are skipped. Each other ad is marked paused, but only an
        // unfinished ad whose media player is playing is actually paused, with its overlay shown
        // first when bannerVisibilityPending is set.
        for (int i = 0; i < AdColonySdk.videoAds.size(); i++)
        {
            if (AdColonySdk.videoAds.get(i) != null)
            {
                AdColonyVideoAd ad = AdColonySdk.videoAds.get(i);
                ad.paused = true;
                if (ad.mediaPlayer != null && !ad.finished && ad.mediaPlayer.isPlaying()) {
                    if(AdColonySdk.bannerVisibilityPending)
                    {
                    	ad.overlay.setVisibility(View.VISIBLE);
                    }
                    ad.pause();
                }
            }
        }
    }

    /**
     * Mirrors onPause and also shows the banner again and attaches this activity to AdColony.
     */
    @Override
    public void onResume() {
        super.onResume();
        OnlineConfig.resume(this, "YOUR_ONLINE_CONFIG_APP_KEY");
        com.chartboost.sdk.CBint.a.B(6, 0, 0);

        if (startAppAd != null) {
            startAppAd.onResume();
        }

        showBanner();

        AdColonyLog.infoLog.log("[ADC] AdColony resume called.");

        AdColonySdk.paused = false;

        AdColonySdk.attachActivity(this);
        AdColonySdk.resumeBlocked = false;

        if (this == null) {
            AdColonyLog.errorLog.log("Activity reference is null. Disabling AdColony.");
            AdColonySdk.disabled = true;
        }
        else {
            // A new ConfigurationThread starts on every resume, so AdColony configuration work is
            // repeated each time the activity returns.
            new Thread(new ConfigurationThread(this)).start();
            AdColonySdk.resumePending = false;
        }
    }

    @Override
    public void onStop() {
    	super.onStop();
        if (chartboost != null)
            chartboost.onStop(this);
    }

    /**
     * The banner and Chartboost are released before super.onDestroy; static references such as
     * instance, gameView and bannerOverlay stay set.
     */
    @Override
    public void onDestroy() {
        if (inMobiBanner != null)
        	inMobiBanner.destroy();
        com.chartboost.sdk.CBint.a.B(7, 0, 0);

        if (chartboost != null) {
			chartboost.onDestroy(this);
		}
        
        super.onDestroy();
    }

    /**
     * If Chartboost does not consume the press itself, a cached interstitial or More Apps page is
     * shown with exitPending set, so the exit dialog appears only after that ad is dismissed; with
     * nothing cached, the dialog opens at once.
     */
    @Override
    public void onBackPressed() {
        if (!chartboost.onBackPressed()) {
            if (chartboost.hasCachedInterstitial()) {
                exitPending = true;

                chartboost.showInterstitial();
                chartboost.cacheInterstitial();
            }
            else if (chartboost.hasCachedMoreApps()) {
                exitPending = true;
                
                chartboost.showMoreApps();
                chartboost.cacheMoreApps();
            }
            else {
                showExitDialog();
            }
        }
    }

    /**
     * The Menu key starts an AdMob load and is consumed. Back is consumed while an InMobi
     * interstitial is ACTIVE or READY, and skipping super.onKeyDown means the platform does not
     * track that press, so onBackPressed does not run for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bKeyProcessed = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {

            loadAdMobInterstitial();
            bKeyProcessed = true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inMobiInterstitial != null) {
				IMInterstitial.State adState = inMobiInterstitial.getState();

				if ((adState == IMInterstitial.State.ACTIVE) || (adState == IMInterstitial.State.READY)) {
                    bKeyProcessed = true;
				}
			}
        }

        if (!bKeyProcessed) {
            bKeyProcessed = super.onKeyDown(keyCode, event);
        }

        return bKeyProcessed;
    }

    /**
     * While the overlay is visible its buttons get the first claim on touches. Touches they do not
     * consume are forwarded to CBint.a.B with codes 1 for down, 2 for up and 3 for move, together
     * with the first pointer's coordinates.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;

        if (bannerOverlay != null && bannerOverlay.visible) {
            // the pointer index is packed above the action code
            int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // For a plain down or up the shift yields 0; indices the event does not hold are
            // dropped by this bound check.
            if (pointerIndex < event.getPointerCount()) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        int touchX = (int) event.getX(pointerIndex);
                        int touchY = (int) event.getY(pointerIndex);
                        for (int i = 0; i < bannerOverlay.buttons.size(); i++) {
                            BannerOverlay.BannerButton button = bannerOverlay.buttons.get(i);
                            // The comparisons are strict, so a touch exactly on an edge misses;
                            // only the first matching button is claimed.
                            if (touchX > button.getLeft() && touchX < button.getRight()
                                    && touchY > button.getTop() && touchY < button.getBottom()) {
                                button.setTouched(true);
                                button.touchX = touchX;
                                button.touchY = touchY;
                                button.pointerIndex = pointerIndex;
                                button.refresh();
                                consumed = true;
                                break;
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // When the final pointer lifts, the first button still holding a pointer
                        // is released, and break stops after that one.
                        for (int i = 0; i < bannerOverlay.buttons.size(); i++) {
                            BannerOverlay.BannerButton button = bannerOverlay.buttons.get(i);
                            if (button.pointerIndex != -1) {
                                button.setTouched(false);
                                button.refresh();
                                button.pointerIndex = -1;
                                consumed = true;
                                break;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // A secondary pointer lifting releases only the button recorded with that
                        // pointer index.
                        for (int i = 0; i < bannerOverlay.buttons.size(); i++) {
                            BannerOverlay.BannerButton button = bannerOverlay.buttons.get(i);
                            if (button.pointerIndex == pointerIndex) {
                                button.setTouched(false);
                                button.refresh();
                                button.pointerIndex = -1;
                                consumed = true;
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            if (consumed) {
                return true;
            }
        }

        // The unmasked action value of a pointer down or pointer up matches none of the branches,
        // so those events go to the default handler.
        int action = event.getAction();
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        

        if (action == MotionEvent.ACTION_MOVE) {
            com.chartboost.sdk.CBint.a.B(3, eventX, eventY);
            consumed = true;
        } else if (action == MotionEvent.ACTION_DOWN) {
            com.chartboost.sdk.CBint.a.B(1, eventX, eventY);
            consumed = true;
        }
        else if (action == MotionEvent.ACTION_UP) {
            com.chartboost.sdk.CBint.a.B(2, eventX, eventY);
            consumed = true;
        }
        else {
            consumed = super.onTouchEvent(event);
        }

        return consumed;
    }

    /**
     * Gaining focus passes 6 and shows the banner again, as onResume does; losing focus passes 5,
     * as onPause does.
     */
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if(hasWindowFocus) {
            com.chartboost.sdk.CBint.a.B(6, 0, 0);
            showBanner();
        }
        else {
            com.chartboost.sdk.CBint.a.B(5, 0, 0);
        }

        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Exit goes through showExitAd when an AdColony exit ad is ready; otherwise it notifies
     * StartApp of the back press and finishes. More shows Chartboost or StartApp content, and
     * Cancel only closes the dialog.
     */
    private void showExitDialog() 
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are You Sure Exit Game");
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener()
        { 
             public void onClick(DialogInterface dialog, int id) 
             {
                 if (exitAdReady) {
                     showExitAd();
                 }
                 else {
                     if (startAppAd != null)
                         startAppAd.onBackPressed();

                     instance.finish();
                 }
             } 
           });

        builder.setNeutralButton("More", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showMoreAppsOrStartApp();
            }

        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
        {
             public void onClick(DialogInterface dialog, int id) 
             {
                    dialog.cancel();
             }
           });
        
          builder.show();
    }

    /**
     * Both playback notifications make the same CBint call, so marker and periodic positions are
     * handled alike.
     */
    public final class SoundPlayer {
        public AudioTrack track;
        public PlaybackListener listener = new PlaybackListener();
        public boolean playing = false;

        public final class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener  {
            /**
             * The private constructor is still reachable from the enclosing SoundPlayer, whose
             * field initializer creates the listener.
             */
            private PlaybackListener() {
            }

            public void onPeriodicNotification(AudioTrack t) {
                com.chartboost.sdk.CBint.a.H();
            }

            public void onMarkerReached(AudioTrack t) {
                com.chartboost.sdk.CBint.a.H();
            }
        }
    }

    /**
     * Copies an offscreen bitmap onto a SurfaceView. surfaceCreated and surfaceDestroyed toggle
     * surfaceReady, drawToSurface copies the bitmap only while it is set, and surfaceChanged
     * redraws the whole frame; getFrameBuffer exposes the bitmap to whatever fills it.
     */
    public final class GameView extends SurfaceView implements SurfaceHolder.Callback {
        private SurfaceHolder surfaceHolder;
        private Bitmap frameBuffer;
        private boolean surfaceReady = false;
        private int width;
        private int height;
        private int pixelFormat;

        public final Bitmap getFrameBuffer() {
            return frameBuffer;
        }

        /**
         * The new w and h are ignored; the size stored at construction, such as 1280x720 from
         * onCreate, is redrawn instead.
         */
        public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            drawToSurface(0, 0, width, height);
            Log.d("GameView", "Update: width:" + width + " height:" + height);
        }

        /**
         * The surface format is set to match the RGB_565 bitmap config passed in from onCreate.
         */
        public final void surfaceCreated(SurfaceHolder holder) {
            holder.setFormat(pixelFormat);
            surfaceReady = true;
            Log.d("GameView", "surfaceCreated: width:" + width + " height:" + height);

        }


        public final void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }

        /**
         * Returns false when no surface exists or lockCanvas returns null. On success the whole
         * bitmap is drawn at the origin, the rect only limits the locked area, and the canvas is
         * posted, so true means a frame reached the screen.
         */
        public final boolean drawToSurface(int left, int top, int right, int bottom) {
            if (surfaceReady) {
                Rect rect = new Rect(left, top, right, bottom);

                Canvas canvas = surfaceHolder.lockCanvas(rect);

                if (canvas != null) {
                    canvas.drawBitmap(frameBuffer, 0, 0, null);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                    return true;
                }
            }

            return false;
        }

        public GameView(Context context, int w, int h, Bitmap.Config config) {
            super(context);
            width = w;
            height = h;
            pixelFormat = PixelFormat.RGB_565;
            surfaceHolder = getHolder();

            surfaceHolder.addCallback(this);
            // The bitmap is created once at the construction size; a later change in layout size
            // does not resize it.
            frameBuffer = Bitmap.createBitmap(width, height, config);
        }
    }
}
