/*
 * Provides one singleton entry point for banner, native, interstitial and app-open ads, and
 * forwards each request to a manager object created in init or initAppOpen. Most methods follow
 * one shape. If isUserPremium is set, the method records a failure and answers the listener with
 * false or null; otherwise it delegates, and any thrown Exception is caught and answered the same
 * way. init must run before the banner, native and interstitial calls, and initAppOpen must run
 * before showAppOpenAd. Helpers clear the per-format inventories and analytics, and two lists
 * track activities and fragments that callers exclude, each entry pruned when its owner is
 * destroyed.
 */
package com.app.glow.managers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.app.glow.databinding.DialogAdLoadingBinding
import com.app.glow.inventory.AdInventoryAppOpen
import com.app.glow.inventory.AdInventoryBanner
import com.app.glow.inventory.AdInventoryInterstitial
import com.app.glow.inventory.AdInventoryNative
import com.app.glow.ui.blackscreen.BlackScreenFragment
import com.app.glow.utility.generic.GenericDialog
import com.app.glow.utility.network.NetworkManager
import com.app.glow.view.NativeCategoryParent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AdAnalyticAppOpen
import unnamed.AdAnalyticBanner
import unnamed.AdAnalyticInterstitial
import unnamed.AdAnalyticNative

object AdGlow {
    /**
     * Each manager lives for the whole process inside this singleton and is lateinit. Reading one
     * before init (or initAppOpen for the app-open manager) throws
     * UninitializedPropertyAccessException, which most wrappers below catch as an Exception and
     * turn into a false or null answer; showAppOpenAd has no such catch.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var adManagerInterstitial: AdManagerInterstitial

    @SuppressLint("StaticFieldLeak")
    private lateinit var adManagerNative: AdManagerNative

    @SuppressLint("StaticFieldLeak")
    private lateinit var adManagerBanner: AdManagerBanner

    @SuppressLint("StaticFieldLeak")
    private lateinit var appOpenAdManager : AppOpenAdManager

    /**
     * This is a shared slot for the loading dialog. loadAndShowInterstitialAdNavigate replaces it
     * on every call, so only the most recent dialog stays referenced here.
     */
    var loadingDialog: GenericDialog<DialogAdLoadingBinding>? = null

    var isInterstitialShowing = AtomicBoolean(false)

    /**
     * This flag is checked at the start of almost every call below, so setting it to true turns
     * those calls into immediate failures. AtomicBoolean gives callers on different threads one
     * consistent value.
     */
    var isUserPremium = AtomicBoolean(false)
    var shouldDismissDialogOnResume = AtomicBoolean(false)

    /**
     * This is a var rather than a constant, so callers may change the 16000 default at runtime.
     */
    var MAXIMUM_USER_STAY_DURATION_ON_SPLASH: Long = 16000

    /**
     * Order matters here. The ads SDK is initialized first, then NetworkManager is given the
     * application before startMonitoring runs, and only then are the three managers created.
     * Calling init again replaces them with fresh instances, so any state in the previous
     * instances is no longer reachable through this object.
     */
    fun init(context: Application) {
        MobileAds.initialize(context)
        NetworkManager.init(context)
        NetworkManager.startMonitoring()
        adManagerInterstitial = AdManagerInterstitial()
        adManagerNative = AdManagerNative()
        adManagerBanner = AdManagerBanner()
    }



    /**
     * This is kept separate from init because it needs the app-open unit ID. Each call builds a
     * new AppOpenAdManager around the Application.
     */
    fun initAppOpen(context: Application, appOpenID: String) {
        appOpenAdManager = AppOpenAdManager(context,appOpenID)
    }

    /**
     * Adapts the Kotlin lambda to the OnShowAdCompleteListenerNew interface. There is no premium
     * check or try block here, so an unset appOpenAdManager throws straight to the caller.
     */
    fun showAppOpenAd(activity: AppCompatActivity, listener : () -> Unit){
        appOpenAdManager.showAppOpenAdIfAvailable(activity, object : OnShowAdCompleteListenerNew {
            override fun onShowAdComplete() {
                listener.invoke()
            }
        })
    }

    /**
     * Premium users get listener(false) synchronously, before any ad work. Otherwise loading and
     * showing are left to AdManagerBanner, which receives the listener from then on.
     */
    fun loadAndShowAdaptiveBanner(
        context: AppCompatActivity,
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.loadAndShowAdaptiveBanner(context, adUnitID, adViewContainer, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * The adaptive banner can be split into this load step and a later showAdaptiveBanner step.
     * Both are keyed by adUnitID and wrapped in the same premium and exception guard.
     */
    fun loadAdaptiveBanner(
        context: AppCompatActivity,
        adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.loadAdaptiveBanner(context, adUnitID, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    fun showAdaptiveBanner(
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.showAdaptiveBanner(adUnitID, adViewContainer, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * align is passed through unchanged to AdManagerBanner; this wrapper does not check its value.
     */
    fun loadAndShowCollapsibleBanner(
        context: AppCompatActivity,
        align: String,
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.loadAndShowCollapsibleBanner(context,align,adUnitID, adViewContainer, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Same as loadAndShowCollapsibleBanner, but also forwards hostFragment to the manager.
     */
    fun loadAndShowCollapsibleBannerFragment(
        context: AppCompatActivity,
        hostFragment: Fragment,
        align: String,
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.loadAndShowCollapsibleBannerFragment(context,hostFragment,align,adUnitID, adViewContainer, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Even a premium user's destroy request is answered without ever reaching the manager.
     */
    fun destroyBanner(
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.destroyAdBanner(adUnitID, adViewContainer, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(true)
        }
    }

    fun loadCollapsibleBanner(
        context: AppCompatActivity,
        align: String, adUnitID: String, listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.loadCollapsibleBanner(context,align, adUnitID, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    fun showCollapsibleBanner(
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerBanner.showAdaptiveBanner(adUnitID, adViewContainer, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Gives the caller a uniform wait on the splash screen. When the user is premium or offline,
     * or an exception is thrown, the listener still fires with false, but only after delay
     * milliseconds (3000 by default) on the main thread.
     */
    fun showInterstitialSplash(
        context: AppCompatActivity,
        adUnitID: String,
        delay: Long = 3000,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                // A fresh CoroutineScope is created for each call and is not tied to the
                // activity's lifecycle, so the delayed callback runs even if the activity finishes
                // first. The analytics line after it runs immediately, before the listener.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(delay)
                    listener.invoke(false)
                }
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
            } else if (!NetworkManager.isNetworkAvailable.get()) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(delay)
                    listener.invoke(false)
                }
                AdAnalyticInterstitial.adFailedToLoad("Failed To show No Internet")
            } else {
                // On the online path the result passes straight through, with no extra delay added
                // here.
                adManagerInterstitial.showSplashInterstitial(context, adUnitID) {
                    listener.invoke(it)
                }
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            CoroutineScope(Dispatchers.Main).launch {
                delay(delay)
                listener.invoke(false)
            }
        }
    }

    /**
     * Unlike the other interstitial entry points, this one has no premium, network or inventory
     * check and no try block. It shows the BlackScreenFragment, which receives the unit ID under
     * the key "adUnitID" and the caller's listener through setListener.
     */
    fun showInterstitialAdSplash(context: AppCompatActivity, adUnitID: String,listener: (Boolean) -> Unit) {
        val fragment = BlackScreenFragment()
        val bundle = Bundle()
        bundle.putString("adUnitID", adUnitID)
        fragment.arguments = bundle

        fragment.setListener(listener)

        fragment.show(context.supportFragmentManager, "showFragment")
        // initObserver is called after show with the activity and a null fragment. This is the
        // same pairing the navigate methods use when no hostFragment is given.
        fragment.initObserver(context, null)
    }


    /**
     * Delegates loading and showing to AdManagerInterstitial in one call; premium users and
     * exceptions get false.
     */
    fun loadAndShowInterstitial(
        context: AppCompatActivity,
        adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerInterstitial.loadAndShowInterstitial(context, adUnitID, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    fun showInterstitialAd(context: AppCompatActivity, adUnitID: String,listener: (Boolean) -> Unit) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerInterstitial.showInterstitialAd(context, adUnitID,listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Hands back the loaded InterstitialAd through the listener. Premium users and exceptions get
     * null instead, so callers must handle null.
     */
    fun loadInterstitialAd(context: Activity, adUnitID: String, listener: (InterstitialAd?) -> Unit) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(null)
            } else {
                adManagerInterstitial.loadInterstitial(context, adUnitID, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(null)
        }
    }

    /**
     * Shows only an ad already held in AdInventoryInterstitial for this unit and never loads one.
     * If nothing is stored, the listener gets false at once and a show failure is logged.
     */
    fun showInterstitialAdNavigate(
        hostFragment: Fragment?,
        context: AppCompatActivity,
        adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                if(AdInventoryInterstitial.hasAd(adUnitID)){
                    val fragment = BlackScreenFragment()
                    val bundle = Bundle()
                    bundle.putString("adUnitID", adUnitID)
                    fragment.arguments = bundle
                    fragment.setListener(listener)
                    fragment.show(context.supportFragmentManager, "showFragment")
                    // The fragment's observer is bound to hostFragment when one is given,
                    // otherwise to the activity. Exactly one of the two arguments passed is
                    // non-null.
                    if (hostFragment != null) {
                        fragment.initObserver(null, hostFragment)
                    } else {
                        fragment.initObserver(context, null)
                    }
                }else{
                    listener.invoke(false)
                    AdAnalyticInterstitial.adFailedToShow("Failed to show as there is no any loaded Ad ")
                }
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Loads with a time limit behind a loading dialog. It then runs the same inventory check and
     * BlackScreenFragment display as showInterstitialAdNavigate.
     */
    fun loadAndShowInterstitialAdNavigate(
        hostFragment: Fragment?,
        context: AppCompatActivity,
        adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        // The dialog is built before the premium check, so for premium users it is created and
        // stored in loadingDialog but never shown.
        loadingDialog = object : GenericDialog<DialogAdLoadingBinding>(context, DialogAdLoadingBinding::inflate) {}
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                // The dialog is shown before the load starts and dismissed first thing in the
                // completion callback, before any result is examined.
                loadingDialog?.show()
                adManagerInterstitial.loadInterstitialWithinTimeLimit(context, adUnitID) {
                    loadingDialog?.dismiss()
                    try {
                        // Premium status is read again because it may have changed while the load
                        // was in progress. A user who became premium meanwhile gets false instead
                        // of an ad.
                        if (isUserPremium.get()) {
                            AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                            listener.invoke(false)
                        }else {
                            // The callback's argument is ignored, and whether to show is decided
                            // only by AdInventoryInterstitial.hasAd. An ad already stored for this
                            // unit counts even if this load did not supply it.
                            if(AdInventoryInterstitial.hasAd(adUnitID)){
                                val fragment = BlackScreenFragment()
                                val bundle = Bundle()
                                bundle.putString("adUnitID", adUnitID)
                                fragment.arguments = bundle
                                fragment.setListener(listener)
                                fragment.show(context.supportFragmentManager, "showFragment")
                                if (hostFragment != null) {
                                    fragment.initObserver(null, hostFragment)
                                } else {
                                    fragment.initObserver(context, null)
                                }
                            }else{
                                listener.invoke(false)
                                AdAnalyticInterstitial.adFailedToShow("Failed to show as there is no any loaded Ad ")
                            }
                        }
                    } catch (e: Exception) {
                        // The outer try does not cover this callback if it runs later, so the
                        // callback has its own catch that still answers the listener with false.
                        AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
                        listener.invoke(false)
                    }
                }
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Stops the network monitoring begun in init; the ad managers are left as they are.
     */
    fun terminate() {
        NetworkManager.stopMonitoring()
    }


    /**
     * The native entry points are function-typed properties rather than methods, but callers
     * invoke them with the same syntax. Each lambda reads isUserPremium and adManagerNative when
     * invoked, not when the object is created.
     */
    val loadAndPopulateNativeAd: (
        Activity,
        FrameLayout,
        NativeCategoryParent<*>,
        String,
        (Boolean) -> Unit
    ) -> Unit = { context, adFrame, nativeCategory, adUnitID, listener ->
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerNative.loadAndPopulateNativeAd(
                    context,
                    adFrame,
                    nativeCategory,
                    adUnitID,
                    listener
                )
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    val populateNativeAd: (
        NativeAd,
        FrameLayout,
        NativeCategoryParent<*>,
        (Boolean) -> Unit
    ) -> Unit = { nativeAd, adFrame, nativeCategory, listener ->
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerNative.populateNativeAd(
                    nativeAd,
                    adFrame,
                    nativeCategory,
                    listener
                )
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * inventoryID, adUnitID and isRefresh are forwarded unchanged; this wrapper adds only the
     * premium and exception guard.
     */
    val populateNativeAdFromInventory: (Activity, FrameLayout, NativeCategoryParent<*>, String, String, Boolean, (Boolean) -> Unit) -> Unit =
        { context, adFrame, category, inventoryID, adUnitID, isRefresh, listener ->
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
            } else {
                adManagerNative.populateNativeAdFromInventory(context,adFrame,category,inventoryID,adUnitID,isRefresh,listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Returns the NativeAd through the listener, or null when the user is premium or an exception
     * is thrown.
     */
    val loadNativeAd: (
        Activity,
        String,
        (com.google.android.gms.ads.nativead.NativeAd?) -> Unit
    ) -> Unit = { context, adUnitID, listener ->
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(null)
            } else {
                adManagerNative.loadNativeAd(context, adUnitID, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(null)
        }
    }

    /**
     * Like loadNativeAd, but also passes inventoryID to the manager; failures are again reported
     * as null.
     */
    val loadNativeAdInInventory: (Activity, String, String, (NativeAd?) -> Unit) -> Unit = { context, inventoryID, adUnitID, listener ->
        try {
            if (isUserPremium.get()) {
                AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(null)
            } else {
                adManagerNative.loadNativeAdInInventory(context, inventoryID, adUnitID, listener)
            }
        } catch (e: Exception) {
            AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(null)
        }
    }

    /**
     * Clears all four ad inventories and all four analytics stores. The per-format helpers below
     * each clear one matching inventory and analytics pair.
     */
    fun clearAll(){
        AdInventoryInterstitial.clearAll()
        AdInventoryAppOpen.clearAll()
        AdInventoryNative.clearAll()
        AdInventoryBanner.clearAll()
        AdAnalyticInterstitial.clearAll()
        AdAnalyticAppOpen.clearAll()
        AdAnalyticNative.clearAll()
        AdAnalyticBanner.clearAll()
    }

    fun clearAllBanner(){
        AdInventoryBanner.clearAll()
        AdAnalyticBanner.clearAll()
    }

    fun clearAllInterstitial(){
        AdInventoryInterstitial.clearAll()
        AdAnalyticInterstitial.clearAll()
    }

    fun clearAllAppOpen(){
        AdInventoryAppOpen.clearAll()
        AdAnalyticAppOpen.clearAll()
    }

    fun clearAllNative(){
        AdInventoryNative.clearAll()
        AdAnalyticNative.clearAll()
    }

    /**
     * Holds strong references to activities inside this singleton. Each one added through
     * addActivityToExclusionList is removed again in onDestroy.
     */
    val excludedActivityList : MutableList<Activity> = ArrayList()

    fun addActivityToExclusionList(activity: AppCompatActivity){
        // The contains check keeps duplicates out and stops a second lifecycle observer from being
        // registered for the same activity.
        if (excludedActivityList.contains(activity).not()){
            excludedActivityList.add(activity)
            // Drop the activity from the exclusion list once it is destroyed
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    removeActivityFromExclusionList(activity)
                }
            })
        }
    }

    /**
     * Can be called directly to lift the exclusion before the activity is destroyed. Removing an
     * activity that is not in the list does nothing.
     */
    fun removeActivityFromExclusionList(activity: Activity){
        excludedActivityList.remove(activity)
    }

    val excludedFragmentList : MutableList<Fragment> = ArrayList()

    /**
     * Uses the fragment's own lifecycle rather than its view lifecycle, so the entry stays until
     * the fragment itself is destroyed.
     */
    fun addFragmentToExclusionList(fragment: Fragment){
        if (excludedFragmentList.contains(fragment).not()){
            excludedFragmentList.add(fragment)
            // Drop the fragment from the exclusion list once it is destroyed
            fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    removeFragmentFromExclusionList(fragment)
                }
            })
        }
    }

    fun removeFragmentFromExclusionList(fragment: Fragment){
       excludedFragmentList.remove(fragment)
    }
}
