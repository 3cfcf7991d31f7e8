/*
 * Loads Google Mobile Ads banners into AdView objects and places them in caller-supplied
 * FrameLayout containers. Two flows exist. Load-only methods build a view off screen and put it in
 * AdInventoryBanner once it loads, so showAdaptiveBanner can attach it later. Load-and-show
 * methods attach a fresh view to the container right away and let it fill when the load finishes.
 * Every load sizes the banner with the nested AdaptiveAds helper, and the collapsible variants add
 * network extras to the request. Each method reports through a Boolean listener, and each loading
 * method's AdListener forwards ad events to AdAnalyticBanner.
 */
package com.app.glow.managers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.app.glow.inventory.AdInventoryBanner
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import java.util.UUID

import unnamed.AdAnalyticBanner

class AdManagerBanner {

    /**
     * Loads a banner without displaying it. The view is stored under adUnitID only in onAdLoaded,
     * so hasAd stays false until the load succeeds. The listener can fire more than once: true on
     * load, then false again if the ad is later closed.
     */
    fun loadAdaptiveBanner(context: Activity, adUnitID: String, listener: (Boolean) -> Unit) {
        val adRequest = AdRequest.Builder().build()
        val adView = AdView(context)
        adView.adUnitId = adUnitID
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener(false)
                AdAnalyticBanner.adFailedToLoad(adError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AdInventoryBanner.add(adUnitID, adView)
                listener(true)
                AdAnalyticBanner.adLoadedSuccessfully("Ad loaded successfully from cache")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdAnalyticBanner.adClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // A close after a successful load also reports false, so a false here does not by
                // itself mean the load failed.
                listener(false)
                AdAnalyticBanner.adClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdAnalyticBanner.adImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdAnalyticBanner.adOpened()
            }
        }
        Log.d("XYZ", "loadAdaptiveBanner: ${AdaptiveAds(context).adSize}")
        // The size has to be set before loadAd; it comes from the current screen width through
        // AdaptiveAds.
        adView.adSize = AdaptiveAds(context).adSize
        adView.loadAd(adRequest)
    }

    /**
     * Attaches a banner stored earlier by a load-only method. The container is cleared first, so
     * showing replaces whatever it held. With no stored banner, the container is left untouched
     * and the listener gets false.
     */
    fun showAdaptiveBanner(
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        if (AdInventoryBanner.hasAd(adUnitID)) {
            adViewContainer.removeAllViews()
            // The stored view can sit in only one container, so it is detached from any earlier
            // parent before being added here.
            val bannerView = AdInventoryBanner.find(adUnitID)
            (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
            adViewContainer.addView(bannerView)
            AdAnalyticBanner.adLoadedSuccessfully("Add Loaded Successfully")
            listener(true)
        } else {
            AdAnalyticBanner.adFailedToShow("Failed to show as there is no any loaded Ad ")
            listener(false)
        }

    }

    /**
     * Takes the stored banner for adUnitID off the screen and out of the inventory and destroys
     * it; the listener reports whether there was one to remove.
     */
    fun destroyAdBanner(
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        if (AdInventoryBanner.hasAd(adUnitID)) {
            // The container is emptied before destroy so the destroyed view is not left on screen,
            // and the entry is removed so showAdaptiveBanner cannot attach the destroyed view.
            adViewContainer.removeAllViews();
            AdInventoryBanner.find(adUnitID)?.destroy()
            AdInventoryBanner.remove(adUnitID)
            listener(true)
        } else {
            listener(false)
        }

    }

    /**
     * Creates a fresh banner, puts it in the container at once and starts loading, so the view
     * stays empty until onAdLoaded. This view is never stored in AdInventoryBanner, so
     * showAdaptiveBanner cannot reuse it.
     */
    fun loadAndShowAdaptiveBanner(
        context: Activity,
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        val adRequest = AdRequest.Builder().build()
        val adView = AdView(context)
        adView.adUnitId = adUnitID
        // Before the container is cleared, any AdView in it that is not the exact instance held in
        // the inventory for its unit ID is destroyed, because the inventory does not keep it. A
        // stored banner is only detached, so it can be shown again. The check compares identity
        // (!==), so a different view under the same ID is still destroyed.
        for (i in 0 until adViewContainer.childCount) {
            val oldView = adViewContainer.getChildAt(i)
            if (oldView is AdView && AdInventoryBanner.find(oldView.adUnitId) !== oldView) {
                oldView.destroy()
            }
        }
        adViewContainer.removeAllViews()
        adViewContainer.addView(adView)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener(false)
                AdAnalyticBanner.adFailedToLoad(adError.message)
            }

            // Success here means the visible view has filled; nothing is added to the inventory.
            override fun onAdLoaded() {
                super.onAdLoaded()
                listener(true)
                AdAnalyticBanner.adLoadedSuccessfully("Ad loaded successfully from cache")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdAnalyticBanner.adClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener(false)
                AdAnalyticBanner.adClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdAnalyticBanner.adImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdAnalyticBanner.adOpened()
            }
        }
        adView.adSize = AdaptiveAds(context).adSize
        adView.loadAd(adRequest)
    }

    /**
     * Loads a collapsible banner straight into the container. align is passed to the AdMob adapter
     * as the collapsible extra, and each call attaches a new random collapsible_request_id.
     */
    fun loadAndShowCollapsibleBanner(
        context: Activity,
        align: String,
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {

        // align is passed through unchanged, so the caller supplies whatever value the adapter
        // expects for the collapsible extra.
        val extras = Bundle()
        extras.putString("collapsible", align)
        extras.putString("collapsible_request_id", UUID.randomUUID().toString())
        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        val adView = AdView(context)
        adView.adUnitId = adUnitID
        // The old children are removed here but not destroyed, unlike in
        // loadAndShowAdaptiveBanner.
        adViewContainer.removeAllViews()
        adViewContainer.addView(adView)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener(false)
                AdAnalyticBanner.adFailedToLoad(adError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                listener(true)
                AdAnalyticBanner.adLoadedSuccessfully("Ad loaded successfully from cache")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdAnalyticBanner.adClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener(false)
                AdAnalyticBanner.adClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdAnalyticBanner.adImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdAnalyticBanner.adOpened()
            }
        }

        adView.adSize = AdaptiveAds(context).adSize
        adView.loadAd(adRequest)
    }

    /**
     * Works like loadAndShowCollapsibleBanner, but the banner also follows hostFragment's
     * lifecycle: it pauses, resumes and is destroyed with the fragment. context is used only to
     * build the view and compute its size.
     */
    fun loadAndShowCollapsibleBannerFragment(
        context: Activity,
        hostFragment: Fragment,
        align: String,
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {

        val extras = Bundle()
        extras.putString("collapsible", align)
        extras.putString("collapsible_request_id", UUID.randomUUID().toString())

        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        val adView = AdView(context)
        adView.adUnitId = adUnitID
        adViewContainer.removeAllViews()
        adViewContainer.addView(adView)
        // Ties the banner to the host fragment's lifecycle
        hostFragment.lifecycle.addObserver(object : LifecycleObserver {
            // The observer is registered before the load starts, so a pause or destroy that
            // arrives while the request is in flight still reaches the view.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                adView.resume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                adView.pause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                adView.destroy()
            }
        })
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener(false)
                AdAnalyticBanner.adFailedToLoad(adError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                listener(true)
                AdAnalyticBanner.adLoadedSuccessfully("Ad loaded successfully from cache")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdAnalyticBanner.adClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener(false)
                AdAnalyticBanner.adClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdAnalyticBanner.adImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdAnalyticBanner.adOpened()
            }
        }
        adView.adSize = AdaptiveAds(context).adSize
        adView.loadAd(adRequest)

    }

    /**
     * Collapsible counterpart of loadAdaptiveBanner. The view is attached nowhere and is stored
     * under adUnitID on load, ready for showAdaptiveBanner. The align extra and request ID are
     * fixed when the request is built.
     */
    fun loadCollapsibleBanner(
        context: Activity,
        align: String,
        adUnitID: String,
        listener: (Boolean) -> Unit
    ) {
        val extras = Bundle()
        extras.putString("collapsible", align)
        extras.putString("collapsible_request_id", UUID.randomUUID().toString())
        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        val adView = AdView(context)
        adView.adUnitId = adUnitID
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener(false)
                AdAnalyticBanner.adFailedToLoad(adError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AdInventoryBanner.add(adUnitID, adView)
                listener(true)
                AdAnalyticBanner.adLoadedSuccessfully("Ad loaded successfully from cache")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdAnalyticBanner.adClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener(false)
                AdAnalyticBanner.adClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdAnalyticBanner.adImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdAnalyticBanner.adOpened()
            }
        }
        adView.adSize = AdaptiveAds(context).adSize
        adView.loadAd(adRequest)
    }

    /**
     * Loads a new collapsible banner rather than reading the inventory. The fresh view is attached
     * immediately and, once loaded, also stored under adUnitID, replacing any earlier entry for
     * that ID.
     */
    fun showCollapsibleBanner(
        context: Activity,
        align: String,
        adUnitID: String,
        adViewContainer: FrameLayout,
        listener: (Boolean) -> Unit
    ) {
        val extras = Bundle()
        extras.putString("collapsible", align)
        extras.putString("collapsible_request_id", UUID.randomUUID().toString())
        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        val adView = AdView(context)
        adView.adUnitId = adUnitID
        adViewContainer.removeAllViews()
        adViewContainer.addView(adView)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener(false)
                AdAnalyticBanner.adFailedToLoad(adError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Because the stored view is already attached here, a later showAdaptiveBanner for
                // this ID moves it out of this container into the new one.
                AdInventoryBanner.add(adUnitID, adView)
                listener(true)
                AdAnalyticBanner.adLoadedSuccessfully("Ad loaded successfully from cache")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdAnalyticBanner.adClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener(false)
                AdAnalyticBanner.adClosed()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                AdAnalyticBanner.adImpression()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                AdAnalyticBanner.adOpened()
            }
        }
        adView.adSize = AdaptiveAds(context).adSize
        adView.loadAd(adRequest)
    }

    /**
     * Computes an anchored adaptive banner size for the full screen width in the current
     * orientation, recomputed on every read of adSize.
     */
    class AdaptiveAds(private val context: Context) {
        val adSize: AdSize
            get() {
                val display = context.resources.displayMetrics
                val adWidthPixels =
                    display.widthPixels

                // The SDK takes the width in dp, so pixels are divided by density and truncated.
                // For example, 1080 px at density 2.75 gives 392.7, passed as 392.
                val adWidth = (adWidthPixels / display.density).toInt()
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    adWidth
                )
            }

    }
}
