/*
 * Keeps one shared ad controller that starts the AdMob and Unity Ads SDKs once, then serves
 * banners, native ads, exit and app-start interstitials, rewarded videos and named placement
 * actions. Activities call getInstance on each use, which points the instance at the calling
 * activity, so later ads and finish calls act on the most recent screen. Resource strings switch
 * each feature, with "0" meaning a provider or unit is not configured and "YES" turning a feature
 * on. loadAds must run before performAction can match any placement, because it fills the action
 * list and also loads the interstitial that showExitAd checks.
 */
package com.quanotra.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.MermaidLiveWallpaperHD.R;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.unity3d.ads.android.UnityAds;

import java.util.ArrayList;

public class AdManager
{

    Activity activity;
    /**
     * Created by the first getInstance call and never cleared here, so every later caller shares
     * it.
     */
    static AdManager instance;
    InterstitialAd interstitialAd;
    AdView facebookBanner;
    com.google.android.gms.ads.AdView adMobBanner;
    NativeAd facebookNativeAd;
    /**
     * Reset to false at the start of each loadNativeAd call.
     */
    boolean nativeLoaded;
    /**
     * Set true when an app-start ad is requested and reset by pause.
     */
    boolean appStartShowing = false;
    private NativeExpressAdView nativeExpressView;
    int exitAdFailures = 0;
    AdEventListener listener;
    /**
     * Placement actions built once by loadAds from four parallel string arrays; empty until then.
     */
    ArrayList<InterstitialAdManager> actions = new ArrayList<InterstitialAdManager>();
    /**
     * Records which Unity ad was last started: "exit" from showExitAd or "reward" from showReward.
     */
    public String adTrigger = "";
    public boolean adShown = false;
    /**
     * Static and read but never set in this class; showExitAd, showReward and canShowReward all
     * require it before selecting a Unity zone.
     */
    static boolean rewardReady = false;
    boolean rewardShown = false;
    /**
     * Only stored and returned here.
     */
    boolean enabled = false;

    /**
     * Synchronized so two threads cannot both see a null instance and create two managers.
     */
    public static synchronized AdManager getInstance(Activity activity)
    {
        if (instance == null)
        {
            instance = new AdManager(activity);


            // SDK setup runs only on the first call, and each SDK is skipped when its app id
            // resource is "0".
            if (!activity.getString(R.string.admob_app_id).equalsIgnoreCase("0"))
            {
                MobileAds.initialize(activity.getApplicationContext(), activity.getString(R.string.admob_app_id));

            }

            if (!activity.getString(R.string.unityAd_appID).equalsIgnoreCase("0"))
            {
                UnityAds.init(activity, activity.getString(R.string.unityAd_appID), new UnityAdsCallbacks());
            }

        }

        // Runs on every call, the first included, so the manager always uses the activity that
        // asked last.
        instance.activity = activity;
        if (!instance.activity.getString(R.string.unityAd_appID).equalsIgnoreCase(("0")))
        {
            // Unity is given the new activity on each call whenever a Unity app id is configured.
            UnityAds.changeActivity(instance.activity);
        }
        return instance;
    }

    public void setListener(AdEventListener listener)
    {
        this.listener = listener;
    }

    public void pause()
    {
        appStartShowing = false;

        if (nativeExpressView!=null)
        {
            nativeExpressView.pause();
        }

    }

    /**
     * Nulls each field after destroying it, so a repeated call or a later showBanner does not
     * touch a released view.
     */
    public void destroy()
    {
        if (facebookBanner != null)
        {
            facebookBanner.destroy();
            facebookBanner = null;
        }

        if (adMobBanner != null)
        {
            adMobBanner.destroy();
            adMobBanner = null;
        }

        if (nativeExpressView!=null)
        {
            nativeExpressView.destroy();
            nativeExpressView = null;

        }

    }

    public void loadAds()
    {
        // The exit interstitial is created once and reused; each loadAds call asks it to load
        // again.
        if (interstitialAd == null)
        {
            interstitialAd = new InterstitialAd(activity, activity.getString(R.string.appExit_facebook));

            interstitialAd.setAdListener(new FacebookInterstitialListener(this));
        }

        if (interstitialAd != null)
        {
            interstitialAd.loadAd();
        }


        if (actions.size() == 0)
        {
            String actionName[] = activity.getResources().getStringArray(R.array.actionNames);
            String actionFacebook[] = activity.getResources().getStringArray(R.array.actionFacebook);
            String actionAdMob[] = activity.getResources().getStringArray(R.array.actionAdMob);
            String actionFire[] = activity.getResources().getStringArray(R.array.actionFire);

            // The arrays are parallel, and index i of each forms one action. On a length mismatch
            // no action is built and a toast is shown, so every later performAction finds nothing.
            if (actionName.length == actionFacebook.length && actionName.length == actionAdMob.length && actionName.length == actionFire.length)
            {
                for (int i = 0; i < actionName.length; i++)
                {
                    // Each actionFire entry must be integer text, or Integer.valueOf throws
                    // NumberFormatException.
                    actions.add(new InterstitialAdManager(this, actionName[i], actionFacebook[i], actionAdMob[i], Integer.valueOf(actionFire[i])));
                }
            }
            else
            {
                Toast.makeText(activity, "Podesavanja za akcije nisu ispravna!", Toast.LENGTH_LONG).show();
            }
        }


        // Resumes the native express view paused by pause, so loadAds also serves as the resume
        // step.
        if (nativeExpressView!=null)
        {
            nativeExpressView.resume();
        }
    }

    /**
     * Ends in one of two ways: an ad is shown or the activity is finished. It tries the loaded
     * Facebook interstitial first, then a Unity interstitial zone, and finishes in every other
     * case, including when showAppExit is not "YES".
     */
    public void showExitAd()
    {
        if (activity.getString(R.string.showAppExit).equalsIgnoreCase("YES"))
        {
            if (interstitialAd != null && interstitialAd.isAdLoaded())
            {
                try
                {


                    // The activity is not finished on this path; here only a thrown exception
                    // finishes it.
                    interstitialAd.show();
                }
                catch (Exception e)
                {

                    if (activity != null && !activity.isFinishing())
                    {
                        activity.finish();
                    }
                }

            }
            else if (!activity.getString(R.string.unityAd_appID).equalsIgnoreCase("0"))
            {
                // setZone is only tried when rewardReady is set, and a failed zone selection falls
                // through to finishing the activity.
                if (rewardReady && UnityAds.setZone(activity.getString(R.string.unityAd_zone_interstitial)))
                {
                    if (UnityAds.canShow())
                    {
                        adTrigger = "exit";
                        adShown = true;
                        UnityAds.show();
                    }
                    else
                    {
                        if (activity != null && !activity.isFinishing())
                        {
                            activity.finish();
                        }
                    }
                }
                else
                {
                    if (activity != null && !activity.isFinishing())
                    {
                        activity.finish();
                    }
                }
            }
            else
            {

                if (activity != null && !activity.isFinishing())
                {
                    activity.finish();
                }
            }
        }
        else
        {
            if (activity != null && !activity.isFinishing())
            {
                activity.finish();
            }
        }
    }

    public void showAppStartAd()
    {
        if (activity.getString(R.string.showAppStart).equalsIgnoreCase("YES"))
        {
            appStartShowing = true;
            // A new interstitial is made on each call and not kept in a field; the listener is
            // handed the ad object instead.
            InterstitialAd startAd = new InterstitialAd(activity, activity.getString(R.string.appStart_facebook));

            startAd.setAdListener(new InterstitialLoadListener(this, startAd));

            startAd.loadAd();
        }



    }

    /**
     * Matches the first action whose placement equals the argument, ignoring case, and returns
     * that action's showAd result.
     */
    public boolean performAction(String placement)
    {
        boolean showed = false;

        for (int i = 0; i < actions.size(); i++)
        {
            if (actions.get(i).placement.equalsIgnoreCase(placement))
            {
                showed = actions.get(i).showAd();
                return showed;
            }
        }



        // Reaching here means no action matched, which includes an empty list before loadAds. So a
        // toast is shown and false is returned.
        if (!showed)
        {
            Toast.makeText(activity, "Akcija ne postoji!", Toast.LENGTH_LONG).show();
        }

        return showed;
    }

    /**
     * Only stores the activity; SDK setup is done by getInstance.
     */
    public AdManager(Activity activity)
    {
        this.activity = activity;


    }

    public void showBanner(ViewGroup container)
    {
        // Old banners are destroyed first so the fields never hold views left behind from an
        // earlier container; a loaded native express ad is kept out of it.
        NativeExpressAdView keptNativeExpressView = nativeExpressView;
        nativeExpressView = null;
        destroy();
        nativeExpressView = keptNativeExpressView;

        // A providerOrder of "1" puts AdMob first, and any other value puts Facebook first.
        if (activity != null &&
                activity.getString(R.string.providerOrder).equalsIgnoreCase("1"))
        {
            showBannerAdMobFirst(container);

        }
        else
        {
            showBannerFacebookFirst(container);
        }
    }


    /**
     * Creates both banner views but adds and loads only the AdMob one; the Facebook view is sized
     * and kept in facebookBanner without being added or loaded here.
     */
    private void showBannerAdMobFirst(ViewGroup container)
    {
        if (container != null && activity.getString(R.string.showBanner).equalsIgnoreCase("YES"))
        {


            container.removeAllViews();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Diagonal in inches from the pixel sizes and density. Example: 1080x1920 at 480 dpi
            // gives sqrt(4852800) ≈ 2202.9, then / 480 ≈ 4.59 inches, so the 50-high Facebook size
            // is chosen.
            double diagonalInches = Math.sqrt(metrics.widthPixels * metrics.widthPixels + metrics.heightPixels * metrics.heightPixels) / metrics.densityDpi;

            adMobBanner = new com.google.android.gms.ads.AdView(activity);
            adMobBanner.setAdUnitId(activity.getString(R.string.banner_adMob));
            adMobBanner.setAdSize(AdSize.SMART_BANNER);


            // Screens over 6 inches get the 90-high Facebook banner, and all others get 50.
            if (diagonalInches > 6)
            {
                facebookBanner = new AdView(activity, activity.getString(R.string.banner_facebook), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            }
            else
            {
                facebookBanner = new AdView(activity, activity.getString(R.string.banner_facebook), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }


            adMobBanner.setAdListener(new GmsBannerListener(this, container));

            if (container != null)
            {
                container.addView(adMobBanner);
            }

            AdRequest adRequest = new AdRequest.Builder().build();



            adMobBanner.loadAd(adRequest);


        }
    }


    /**
     * Mirrors showBannerAdMobFirst: the Facebook banner is added and loaded, while the AdMob view
     * is configured but neither added nor loaded here.
     */
    private void showBannerFacebookFirst(ViewGroup container)
    {
        if (container != null && activity.getString(R.string.showBanner).equalsIgnoreCase("YES"))
        {


            container.removeAllViews();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: 1600x2560 at 320 dpi gives sqrt(9113600) ≈ 3018.9, then / 320 ≈ 9.43
            // inches, above 6, so the 90-high Facebook banner is chosen.
            double diagonalInches = Math.sqrt(metrics.widthPixels * metrics.widthPixels + metrics.heightPixels * metrics.heightPixels) / metrics.densityDpi;

            adMobBanner = new com.google.android.gms.ads.AdView(activity);
            adMobBanner.setAdUnitId(activity.getString(R.string.banner_adMob));
            adMobBanner.setAdSize(AdSize.SMART_BANNER);


            if (diagonalInches > 6)
            {
                facebookBanner = new AdView(activity, activity.getString(R.string.banner_facebook), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            }
            else
            {
                facebookBanner = new AdView(activity, activity.getString(R.string.banner_facebook), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }


            facebookBanner.setAdListener(new FacebookBannerListener(this, container));

            if (container != null)
            {
                container.addView(facebookBanner);
            }



            facebookBanner.loadAd();


        }
    }



    public boolean isEnabled()
    {
        return enabled;
    }


    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }


    public void loadNativeExpressAd(RelativeLayout container)
    {
        if (activity != null && container != null && !activity.getString(R.string.admob_native_ad).equalsIgnoreCase("0"))
        {
            nativeExpressView = new NativeExpressAdView(activity);

            // Fills the container's width at a fixed height of 255 dp.
            nativeExpressView.setAdSize(new AdSize(AdSize.FULL_WIDTH,255));
            nativeExpressView.setAdUnitId(activity.getString(R.string.admob_native_ad));
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            container.addView(nativeExpressView);
            nativeExpressView.loadAd(builder.build());

        }
    }


    public void loadNativeAd(RelativeLayout container, String placement, CrossCircleView cross)
    {
        nativeLoaded = false;

        if (activity != null && container != null)
        {


            // With no Facebook native unit configured ("0"), the else branch runs the placement
            // action and finishes the activity at once.
            if (!activity.getString(R.string.facebook_native_ad).equalsIgnoreCase("0"))
            {
                facebookNativeAd = new NativeAd(activity, activity.getString(R.string.facebook_native_ad));
                facebookNativeAd.setAdListener(new NativeAdListener(this, placement, container, cross));
                facebookNativeAd.loadAd();

                // Started right after loadAd with the same placement, so it runs alongside the
                // load.
                AdTimeoutTimer timer = new AdTimeoutTimer(this, 5000L, 1000L, placement);
                timer.start();
            }
            else
            {
                // The result of performAction is ignored; the activity finishes whether or not an
                // ad was shown.
                performAction(placement);
                if (activity != null)
                {
                    activity.finish();
                }

            }
        }
    }


    public void loadNativeScrollAds(RelativeLayout container)
    {
        if (activity != null && container != null && !activity.getString(R.string.facebook_nativeScroll_ad).equalsIgnoreCase("0"))
        {
            // Asks Facebook for up to 5 native ads under the scroll unit id.
            NativeAdsManager adManager = new NativeAdsManager(activity, activity.getString(R.string.facebook_nativeScroll_ad), 5);


            adManager.setListener(new NativeAdLoader(this, container, adManager));

            // All media is cached as part of the load.
            adManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }

    }

    /**
     * Returns true only when a rewarded Unity video was actually started. It runs the same checks
     * as canShowReward, then sets adTrigger to "reward" and marks rewardShown.
     */
    public boolean showReward()
    {
        boolean success = false;
        if (activity != null && !activity.getString(R.string.unityAd_zone_reward).equalsIgnoreCase("0"))
        {

            if (rewardReady && UnityAds.setZone(activity.getString(R.string.unityAd_zone_reward)))
            {
                if (UnityAds.canShow())
                {
                    success = true;
                    adTrigger = "reward";
                    rewardShown = true;
                    UnityAds.show();


                }
            }
        }
        return success;
    }

    /**
     * Runs the same checks as showReward without showing anything, but a successful setZone call
     * still leaves the reward zone selected.
     */
    public boolean canShowReward()
    {
        boolean success = false;
        if (activity != null && !activity.getString(R.string.unityAd_zone_reward).equalsIgnoreCase("0"))
        {

            if (rewardReady && UnityAds.setZone(activity.getString(R.string.unityAd_zone_reward)))
            {
                if (UnityAds.canShow())
                {
                    success = true;


                }
            }
        }
        return success;
    }



}
