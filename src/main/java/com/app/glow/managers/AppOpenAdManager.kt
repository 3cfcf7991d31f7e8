/*
 * Manages one app-open ad keyed by appOpenID: it loads the ad with AppOpenAd.load, stores it in
 * AdInventoryAppOpen and shows it from a given activity. When built with isRegisterObserver true,
 * it records the last started activity and watches the process lifecycle. On ON_PAUSE it preloads
 * an ad, and on ON_START it opens AppOpenAdLoadingActivity if the inventory holds an ad. The flags
 * isLoadingAd, isShowingAd and the loadTime stamp are shared by the load, show and callback paths.
 * Together with AdGlow's premium and interstitial flags, they decide whether each call proceeds. A
 * stored ad counts as available only within four hours of loadTime.
 */
package com.app.glow.managers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.app.glow.inventory.AdInventoryAppOpen
import com.app.glow.ui.adLoading.AppOpenAdLoadingActivity
import com.app.glow.utility.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.AdAnalyticAppOpen

/**
 * Implements both activity callbacks and LifecycleObserver, but only the activity callbacks and
 * the inner MyObserver are registered, and only when isRegisterObserver is true.
 */
class AppOpenAdManager(
    app: Application,
    val appOpenID: String,
    isRegisterObserver: Boolean = true,
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set true just before show and cleared in the dismiss and failed-to-show callbacks. While
     * true, loads and shows are refused and currentActivity is not updated.
     */
    private var isShowingAd = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private var loadTime: Long = 0

    // Keep track of if an app open ad is loading to prevent duplicate loading.
    var isLoadingAd: Boolean = false


    /**
     * Last activity seen in onActivityStarted. It is held while the ad is showing, so activities
     * started during display are not recorded.
     */
    private var currentActivity: Activity? = null

    /**
     * Constructor.
     *
     * @param app Parent application class that will call this class.
     */
    init {
        // Without registration, currentActivity stays null and no process observer exists, so
        // nothing loads or shows unless loadAd or a show method is called directly.
        if (isRegisterObserver) {
            app.registerActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(MyObserver())
        }
    }

    /**
     * Checks run in order: premium gives false, already loading or a fresh ad gives true, showing
     * gives false, interstitial showing gives false. For example, calling twice within four hours
     * of a load invokes the second callback with true at once.
     */
    fun loadAd(context: Context, onLoadedComplete: ((Boolean) -> Unit)? = null) {
        if (AdGlow.isUserPremium.get()) {
            AdAnalyticAppOpen.adFailedToLoad("User is Premium")
            onLoadedComplete?.invoke(false)
            return
        }
        if (isLoadingAd || isAdAvailable()) {
            AdAnalyticAppOpen.adFailedToLoad("Failed to load Ad as ad already loaded with same Ad id")
            onLoadedComplete?.invoke(true)
            return
        }
        if (isShowingAd) {
            AdAnalyticAppOpen.adFailedToShow("Ad Failed To Show As Already Showing")
            onLoadedComplete?.invoke(false)
            return
        }
        if (AdGlow.isInterstitialShowing.get()) {
            AdAnalyticAppOpen.adFailedToShow("Ad will not show as interstitial ad showing")
            onLoadedComplete?.invoke(false)
            return
        }
        // The flag and the SDK call run inside a main-thread coroutine, so isLoadingAd becomes
        // true only once this block executes, not when loadAd returns.
        CoroutineScope(Dispatchers.Main).launch {
            isLoadingAd = true
            val request: AdRequest = AdRequest.Builder().build()
            val callBacks: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(openAd: AppOpenAd) {
                    super.onAdLoaded(openAd)
                    isLoadingAd = false
                    // The timestamp is written before the ad is stored, so isAdAvailable sees the
                    // new load time as soon as hasAd turns true.
                    loadTime = Date().time
                    AdInventoryAppOpen.add(appOpenID, openAd)
                    AdAnalyticAppOpen.adLoadedSuccessfully("Add Loaded Successfully")
                    onLoadedComplete?.invoke(true)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    // On failure, the inventory and loadTime stay as they were; only the loading
                    // flag is cleared.
                    AdAnalyticAppOpen.adFailedToLoad(Utils.generateError(adError))
                    isLoadingAd = false
                    onLoadedComplete?.invoke(false)
                }
            }
            AppOpenAd.load(context, appOpenID, request, callBacks)
            // Cancels the one-off scope after the load is requested; the result arrives through
            // the SDK callbacks above, not through this coroutine.
            this.cancel()
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListenerNew
    ) {
        // Every refusal below calls onShowAdComplete, so the caller always gets a completion,
        // either now or after the ad closes.
        var ad: AppOpenAd?
        if (AdGlow.isUserPremium.get()) {
            AdAnalyticAppOpen.adFailedToLoad("User is Premium")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            AdAnalyticAppOpen.adFailedToShow("Ad Failed To Show As Already Showing")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        if (!isAdAvailable()) {
            AdAnalyticAppOpen.adFailedToShow("Failed to show as there is no any loaded Ad ")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        if (AdGlow.isInterstitialShowing.get()) {
            AdAnalyticAppOpen.adFailedToShow("Ad will not show as interstitial ad showing")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // An excluded activity blocks the ad unless isSplashActivity is set, which lets a splash
        // screen that sits in the exclusion list still show it.
        if (isInList(activity) && !isSplashActivity) {
            AdAnalyticAppOpen.adFailedToShow("Add Will now show here as this activity is excluded ")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        if (isInFragmentList()) {
            AdAnalyticAppOpen.adFailedToShow("Add Will now show here as this fragment is excluded ")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // Dismissal and failure both clear isShowingAd, notify the listener and remove the ad from
        // the inventory, so the next show needs a new load.
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    AdInventoryAppOpen.remove(appOpenID)
                    AdAnalyticAppOpen.adShownSuccessfully("Ad Showed Full Screen Content")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    AdInventoryAppOpen.remove(appOpenID)
                    AdAnalyticAppOpen.adFailedToShow("Ad Failed To Show Full Screen Content" + Utils.generateError(adError))
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            }
        ad = AdInventoryAppOpen.find(appOpenID)
        ad?.fullScreenContentCallback = fullScreenContentCallback
        // Set before show so lifecycle callbacks fired while the ad opens already see it as
        // showing.
        isShowingAd = true
        ad?.let {
            it.show(activity)
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAppOpenAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListenerNew,
    ) {
        // Unlike showAdIfAvailable, this variant skips the activity and fragment exclusion checks.
        // It also returns without calling the listener when an ad is already showing or an
        // interstitial is up.
        var ad: AppOpenAd?

        if (AdGlow.isUserPremium.get()) {
            AdAnalyticAppOpen.adFailedToLoad("User is Premium")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            AdAnalyticAppOpen.adFailedToShow("Ad Failed To Show As Already Showing")
            return
        }
        if (!isAdAvailable()) {
            AdAnalyticAppOpen.adFailedToShow("Failed to show as there is no any loaded Ad ")
            onShowAdCompleteListener.onShowAdComplete()
            return
        }
        if (AdGlow.isInterstitialShowing.get()) {
            AdAnalyticAppOpen.adFailedToShow("Ad will not show as interstitial ad showing")
            return
        }


        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    AdInventoryAppOpen.remove(appOpenID)
                    AdAnalyticAppOpen.adShownSuccessfully("Ad Showed Full Screen Content")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    AdInventoryAppOpen.remove(appOpenID)
                    AdAnalyticAppOpen.adFailedToShow("Ad Failed To Show Full Screen Content" + Utils.generateError(adError))
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            }
        ad = AdInventoryAppOpen.find(appOpenID)
        ad?.fullScreenContentCallback = fullScreenContentCallback
        isShowingAd = true
        ad?.let {
            it.show(activity)
        }

    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // Needs both a stored ad and a recent load. An ad loaded at 10:00 is available at 13:59.
        // At 14:00 the difference equals 14,400,000 ms, which is not less than the limit, so it
        // returns false.
        return AdInventoryAppOpen.hasAd(appOpenID) && wasLoadTimeLessThanFourHoursAgo()
    }

    /**
     * Check if ad was loaded less than four hours ago.
     */
    private fun wasLoadTimeLessThanFourHoursAgo(): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // The limit is 4 × 3,600,000 = 14,400,000 ms; the comparison is strict.
        return dateDifference < numMilliSecondsPerHour * 4
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Process lifecycle observer that opens the ad loading screen when the app moves to foreground
     * and preloads an ad when it pauses.
     */
    inner class MyObserver : LifecycleEventObserver {

        /**
         * ON_START is the process moving to the foreground, and ON_PAUSE is it leaving. Both act
         * on currentActivity and do nothing when it is null.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) {
                currentActivity?.let {
                    if (AdGlow.isInterstitialShowing.get()) {
                        AdAnalyticAppOpen.adFailedToShow("Ad will not show as interstitial ad showing")
                        // let is inline, so this return exits onStateChanged itself.
                        return
                    }
                    if (isInList(it) && !isSplashActivity) {
                        AdAnalyticAppOpen.adFailedToShow("Add Will now show here as this activity is excluded ")
                        return
                    }
                    if (isInFragmentList()) {
                        AdAnalyticAppOpen.adFailedToShow("Add Will now show here as this fragment is excluded ")
                        return
                    }
                    // This checks only hasAd, without the four-hour window. It also skips the
                    // launch when the current activity is already the loading screen, so the
                    // screen does not open itself again.
                    if (it !is AppOpenAdLoadingActivity && AdInventoryAppOpen.hasAd(appOpenID) && !isShowingAd) {
                        it.startActivity(
                            Intent(it, AppOpenAdLoadingActivity::class.java)
                        )
                    }
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                currentActivity?.let {
                    // Preloads on pause so an ad is ready for the next ON_START. It is skipped for
                    // excluded screens, visible excluded fragments, or while isSplashActivity is
                    // set. loadAd's own checks then apply.
                    if (!isInList(it) && !isInFragmentList() && !isSplashActivity) {
                        loadAd(it)
                    }
                }
            }
        }
    }

    private fun isInList(activity: Activity): Boolean {
        // Matches by the activity instance held in AdGlow.excludedActivityList.
        return AdGlow.excludedActivityList.contains(activity)
    }

    /**
     * Returns true if any excluded fragment is both added and visible; an empty list gives false.
     */
    private fun isInFragmentList(): Boolean {
        var isVisible = false
        val activeFragmentList = AdGlow.excludedFragmentList
        for (fragment in activeFragmentList) {
            if (fragment.isAdded && fragment.isVisible) {
                isVisible = true
            }
        }
        return isVisible
    }

    companion object {
        /**
         * Held in the companion, so one value is shared by every manager instance. It changes the
         * exclusion check in showAdIfAvailable and ON_START and stops preloading on pause.
         */
        var isSplashActivity = false
    }
}
