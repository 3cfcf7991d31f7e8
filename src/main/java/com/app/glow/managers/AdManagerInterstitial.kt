/*
 * Loads and shows Google Mobile Ads interstitials, using AdInventoryInterstitial as the cache
 * between loading and showing. Load-only methods return a cached ad for the same ID or store a
 * newly loaded one. showInterstitialAd takes the ad from the cache, and managerShowAd runs the
 * full-screen display and removes the ad from the cache on dismiss. Two paths race the load
 * against a 4000 ms coroutine timer so callers are not kept waiting. Before each show the shared
 * AdGlow.isInterstitialShowing flag is set, and a dismiss or a failed show clears it.
 */
package com.app.glow.managers

import android.app.Activity
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.app.glow.inventory.AdInventoryInterstitial
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AdAnalyticInterstitial

class AdManagerInterstitial {

    /**
     * Loads one ad and shows it at once, for a splash screen; the ad is never stored in the
     * inventory. The listener only ever receives false: on timeout, on load failure within the
     * limit, or when the shown ad is dismissed or fails to show.
     */
    fun showSplashInterstitial(context: Activity, adUnitID: String, listener: (Boolean) -> Unit) {
        var isInTime = true
        var isWaitingForAd = true
        val adRequest = AdRequest.Builder().build()
        // Stops waiting for the splash ad once the user has stayed long enough
        val maximumUserStayJob = CoroutineScope(Dispatchers.Main).launch {
            delay(4000L)
            // Either load callback clears isWaitingForAd and cancels this job; the check covers a
            // callback that arrives after the delay has finished. Clearing isInTime makes a
            // late-loading ad be dropped without being shown.
            if (isWaitingForAd) {
                isInTime = false
                listener(false)
            }
        }
        InterstitialAd.load(context,
            adUnitID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    isWaitingForAd = false
                    maximumUserStayJob.cancel()
                    // A failure after the timeout was already reported by the timer, so it is only
                    // logged.
                    if (isInTime) {
                        listener(false)
                    }
                    Log.d("XYZ", "onAdFailedToLoad: ${adError.message}")
                    AdAnalyticInterstitial.adFailedToLoad(adError.message)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    isWaitingForAd = false
                    maximumUserStayJob.cancel()
                    if (isInTime) {  // only show while the time limit has not passed
                        AdAnalyticInterstitial.adLoadedSuccessfully("Ad loaded successfully")
                        interstitialAd.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    AdAnalyticInterstitial.adClicked()
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    AdGlow.isInterstitialShowing.set(false)
                                    listener(false)
                                    AdAnalyticInterstitial.adDismiss()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    AdGlow.isInterstitialShowing.set(false)
                                    listener(false)
                                    AdAnalyticInterstitial.adFailedToShow(adError.message)
                                }

                                override fun onAdImpression() {
                                    super.onAdImpression()
                                    AdAnalyticInterstitial.adImpression()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    AdAnalyticInterstitial.adShowSuccessfully()
                                }
                            }
                        // The flag is raised before show, so it reads as active from this point;
                        // both the dismiss and the show-failure callbacks lower it.
                        AdGlow.isInterstitialShowing.set(true)
                        interstitialAd.show(context)
                    }

                }
            })

    }

    /**
     * Loads a fresh ad and shows it as soon as it arrives, without checking or filling the
     * inventory. Because managerShowAd removes the inventory entry on dismiss, a separately cached
     * ad under the same ID is dropped afterwards too.
     */
    fun loadAndShowInterstitial(
        context: AppCompatActivity,
        adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        managerLoadAndShowAd(context, adUnitID, listener)
    }

    /**
     * When an ad is already cached for this ID, the cached ad is handed back without a new
     * request; otherwise a new ad is loaded and cached. The listener receives null only when the
     * load fails.
     */
    fun loadInterstitial(
        context: Activity,
        adUnitID: String,
        listener: (InterstitialAd?) -> Unit
    ) {
        if (AdInventoryInterstitial.hasAd(adUnitID)) {
            AdAnalyticInterstitial.adFailedToLoad("Failed to load Ad as ad already loaded with same Ad id")
            listener(AdInventoryInterstitial.find(adUnitID))
        } else {
            managerLoadAd(context, adUnitID, listener)
        }
    }

    /**
     * Uses the same cache check as loadInterstitial, but a new load stops waiting after 4000 ms.
     */
    fun loadInterstitialWithinTimeLimit(
        context: Activity,
        adUnitID: String,
        listener: (InterstitialAd?) -> Unit
    ) {
        if (AdInventoryInterstitial.hasAd(adUnitID)) {
            AdAnalyticInterstitial.adFailedToLoad("Failed to load Ad as ad already loaded with same Ad id")
            listener(AdInventoryInterstitial.find(adUnitID))
        } else {
            managerLoadAdWithinTimeLimit(context, adUnitID, listener)
        }
    }

    /**
     * Shows the cached ad for this ID; the entry stays in the inventory until the ad is dismissed.
     */
    fun showInterstitialAd(
        context: AppCompatActivity,
        adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        if (AdInventoryInterstitial.hasAd(adUnitID)) {
            val interstitialAd = AdInventoryInterstitial.find(adUnitID)
            if (interstitialAd != null) {
                managerShowAd(interstitialAd, context, adUnitID, listener)
            }
        } else {
            AdAnalyticInterstitial.adFailedToShow("Failed to show as there is no any loaded Ad ")
            listener(false)
        }
    }

    /**
     * Installs the full-screen callbacks before calling show, so no event is missed.
     * listener(true) comes only on dismiss, after the inventory entry is removed. A failed show
     * reports false and leaves the entry in place, so showInterstitialAd can find the same ad
     * again.
     */
    internal fun managerShowAd(
        interstitialAd: InterstitialAd, context: AppCompatActivity, adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                AdGlow.isInterstitialShowing.set(false)
                AdInventoryInterstitial.remove(adUnitID)
                listener(true)
                AdAnalyticInterstitial.adDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                AdGlow.isInterstitialShowing.set(false)
                listener(false)
                AdAnalyticInterstitial.adFailedToShow(adError.message)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdAnalyticInterstitial.adImpression()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                AdAnalyticInterstitial.adShowSuccessfully()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdAnalyticInterstitial.adClicked()
            }
        }
        AdGlow.isInterstitialShowing.set(true)
        interstitialAd.show(context)
    }

    /**
     * Loads without caching and shows only if the activity is not finishing; otherwise the ad is
     * dropped and the listener is not called.
     */
    private fun managerLoadAndShowAd(
        context: AppCompatActivity, adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adUnitID,
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    listener(false)
                    AdAnalyticInterstitial.adFailedToLoad(adError.message)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    AdAnalyticInterstitial.adLoadedSuccessfully("Ad loaded successfully from cache")
                    if (!context.isFinishing) {
                        managerShowAd(interstitialAd, context, adUnitID, listener)
                    }

                }
            })
    }

    /**
     * Plain load: on success the ad is cached under adUnitID before the listener gets it, so the
     * listener can already find it through the inventory.
     */
    private fun managerLoadAd(
        context: Activity, adUnitID: String,
        listener: (InterstitialAd?) -> Unit
    ) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context,
            adUnitID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    listener(null)
                    AdAnalyticInterstitial.adFailedToLoad(adError.message)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    AdAnalyticInterstitial.adLoadedSuccessfully("Ad loaded successfully from cache")
                    AdInventoryInterstitial.add(adUnitID, interstitialAd)
                    listener(interstitialAd)
                }
            })
    }

    /**
     * Races the load against a 4000 ms timer. The listener gets null from the timer or from the
     * failure callback, or the ad if it loaded in time.
     */
    private fun managerLoadAdWithinTimeLimit(
        context: Activity, adUnitID: String,
        listener: (InterstitialAd?) -> Unit
    ) {
        var isInTime = true
        val timeLimit = 4000L
        // If no ad has loaded once the time limit passes, report null and stop waiting
        val loadAdJob = CoroutineScope(Dispatchers.Main).launch {
            delay(timeLimit)
            isInTime = false
            listener(null)
        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adUnitID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    loadAdJob.cancel()
                    if (isInTime) {
                        listener(null)
                    }
                    AdAnalyticInterstitial.adFailedToLoad(adError.message)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    loadAdJob.cancel()
                    // The ad is cached even when it arrives after the time limit, so a later
                    // loadInterstitial or showInterstitialAd for this ID finds it, although this
                    // listener has already received null.
                    AdInventoryInterstitial.add(adUnitID, interstitialAd)
                    if (isInTime) {
                        listener(interstitialAd)
                    }
                    AdAnalyticInterstitial.adLoadedSuccessfully("Ad loaded successfully from cache")

                }
            })
    }
}
