/*
 * Loads Google Mobile Ads native ads and binds them into layouts supplied by NativeCategoryParent,
 * either straight from the network or through AdInventoryNative keyed by an inventory ID. Five
 * public function-typed properties, assigned in init, forward to private worker methods. The
 * loaders build an AdLoader with muted video and report through a listener. The populate path
 * registers the category's asset views on its NativeAdView, fills them from the ad and swaps the
 * view into a FrameLayout. The inventory paths consult AdInventoryNative first and load only when
 * hasAd is false.
 */
package com.app.glow.managers

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import com.app.glow.inventory.AdInventoryNative
import com.app.glow.view.NativeCategoryParent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import unnamed.AdAnalyticNative

class AdManagerNative {

    /**
     * These properties are declared without initializers and assigned once in init, so all are set
     * by the end of construction and callers can pass them around as plain function values; the
     * star-projected NativeCategoryParent is forwarded to the generic private workers.
     */
    val loadAndPopulateNativeAd: (
        context: Activity,
        adFrame: FrameLayout,
        nativeCategory: NativeCategoryParent<*>,
        adUnitID: String,
        listener: (status: Boolean) -> Unit
    ) -> Unit

    val loadNativeAd: (
        context: Activity,
        adUnitID: String,
        listener: (nativeAd: NativeAd?) -> Unit
    ) -> Unit

    val loadNativeAdInInventory: (
        context: Activity,
        inventoryID: String,
        adUnitID: String,
        listener: (nativeAd: NativeAd?) -> Unit
    ) -> Unit

    val populateNativeAd: (
        nativeAd: NativeAd,
        adFrame: FrameLayout,
        nativeCategory: NativeCategoryParent<*>,
        listener: (status: Boolean) -> Unit
    ) -> Unit

    val populateNativeAdFromInventory: (
        context: Activity,
        adFrame: FrameLayout,
        nativeCategory: NativeCategoryParent<*>,
        inventoryID: String,
        adUnitID: String,
        isRefresh: Boolean,
        listener: (status: Boolean) -> Unit
    ) -> Unit

    @SuppressLint("InflateParams")
    private fun <B : ViewDataBinding> managerLoadAndPopulateAd(
        context: Activity,
        adFrame: FrameLayout,
        nativeCategory: NativeCategoryParent<B>,
        adUnitID: String,
        listener: (status: Boolean) -> Unit
    ) {
        // Load outcomes arrive later through callbacks: the listener gets true from the
        // forNativeAd success callback or false from onAdFailedToLoad.
        val builder = AdLoader.Builder(context, adUnitID)

        builder.forNativeAd { nativeAd ->

            populateNativeAdView(nativeAd, nativeCategory)

            // Clearing first leaves only this ad in the frame and detaches nativeCategory if it
            // was already a child here, since addView throws when the view still has a parent.
            adFrame.removeAllViews()
            adFrame.addView(nativeCategory)
            // Only success is reported to AdAnalyticNative; the false path below logs nothing.
            listener.invoke(true)
            AdAnalyticNative.adLoadedSuccessfully("Add Loaded Successfully")
        }
        // Video assets start muted; each loader builds the same options.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                listener.invoke(false)
            }
        })

        val adLoader = builder.build()
        // The request has default settings; loadAd returns at once and the result comes through
        // the callbacks registered above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /********************************** LOAD AD ***********************************************************/
    private fun managerLoadNativeAd(
        context: Activity,
        adUnitID: String,
        listener: (nativeAd: NativeAd?) -> Unit
    ) {
        val builder = AdLoader.Builder(context, adUnitID)
        // Unlike the load-and-populate path, the ad is handed back unshown, so displaying it is up
        // to the caller; a failed load yields null instead of false.
        builder.forNativeAd { nativeAd ->
            listener.invoke(nativeAd)
            AdAnalyticNative.adLoadedSuccessfully("Add Loaded Successfully")
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                listener.invoke(null)
            }
        })

        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun managerLoadNativeAdInInventory(
        context: Activity,
        inventoryID: String,
        adUnitID: String,
        listener: (nativeAd: NativeAd?) -> Unit
    ) {
        val builder = AdLoader.Builder(context, adUnitID)
        // The listener runs before the ad is passed to AdInventoryNative.add under inventoryID.
        builder.forNativeAd { nativeAd ->
            listener.invoke(nativeAd)
            AdInventoryNative.add(inventoryID, nativeAd)
            AdAnalyticNative.adLoadedSuccessfully("Add Loaded Successfully")
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        builder.withAdListener(object : AdListener() {
            // On failure nothing is added to the inventory.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                listener.invoke(null)
            }
        })

        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /********************************** POPULATE AD ***********************************************************/
    private fun <B : ViewDataBinding> managerPopulateAd(
        nativeAd: NativeAd,
        adFrame: FrameLayout,
        nativeCategory: NativeCategoryParent<B>,
        listener: (status: Boolean) -> Unit
    ) {
        // Synchronous counterpart of the load-and-populate success callback: bind, replace the
        // frame contents, report true, then log a shown event.
        populateNativeAdView(nativeAd, nativeCategory)
        adFrame.removeAllViews()
        adFrame.addView(nativeCategory)
        listener.invoke(true)
        AdAnalyticNative.adShownSuccessfully("Ad Showed Full Screen Content")
    }

    private fun <B : ViewDataBinding> populateNativeAdView(
        nativeAd: NativeAd,
        categoryParent: NativeCategoryParent<B>
    ) {
        // Without a NativeAdView binding nothing is registered or filled, yet callers still attach
        // the category view and report true.
        val adView: NativeAdView = categoryParent.getNativeAdBinding() ?: return

        // Set the media view.
        adView.mediaView = categoryParent.getAdMedia()

        // Set other ad assets.
        adView.headlineView = categoryParent.getAdHeadline()
        adView.bodyView = categoryParent.getAdBody()
        adView.callToActionView = categoryParent.getAdCallToAction()
        adView.iconView = categoryParent.getAdAppIcon()
        adView.priceView = categoryParent.getAdPrice()
        adView.starRatingView = categoryParent.getAdStars()
        adView.storeView = categoryParent.getAdStore()
        adView.advertiserView = categoryParent.getAdAdvertiser()

        // Asset views are registered on adView first and filled from the ad afterwards; nativeAd
        // is assigned last, once every asset view is in place.
        categoryParent.setAdHeadline(nativeAd.headline)

        // mediaContent can be null, in which case the media view is left unchanged.
        nativeAd.mediaContent?.let {
            categoryParent.setAdMedia(it)
        }

        // The remaining assets are passed on as they are, including nulls for fields the ad lacks,
        // so the setters decide how a missing value is shown.
        categoryParent.setAdBody(nativeAd.body)
        categoryParent.setAdCallToAction(nativeAd.callToAction)
        categoryParent.setAdAppIcon(nativeAd.icon)
        categoryParent.setAdPrice(nativeAd.price)
        categoryParent.setAdStore(nativeAd.store)
        categoryParent.setAdStars(nativeAd.starRating)
        categoryParent.setAdAdvertiser(nativeAd.advertiser)

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.nativeAd = nativeAd
    }


    init {
        populateNativeAd = { nativeAd, adFrame, nativeCategory, listener ->
            managerPopulateAd(
                nativeAd,
                adFrame,
                nativeCategory,
                listener
            )
        }
        loadAndPopulateNativeAd =
            { context, adFrame, nativeCategory, adUnitID, listener ->
                managerLoadAndPopulateAd(context, adFrame, nativeCategory, adUnitID, listener)
            }
        loadNativeAd =
            { context, adUnitID, listener -> managerLoadNativeAd(context, adUnitID, listener) }
        loadNativeAdInInventory =
            { context, inventoryID, adUnitID, listener ->
                // Reuse an ad already held in the inventory instead of loading a new one
                if (AdInventoryNative.hasAd(inventoryID)) {
                    // No network request is made on this branch; the listener receives find's
                    // nullable result.
                    listener.invoke(AdInventoryNative.find(inventoryID))
                    AdAnalyticNative.adLoadedSuccessfully("Failed to load Ad as ad already loaded with same Ad id")
                } else {
                    managerLoadNativeAdInInventory(
                        context,
                        inventoryID,
                        adUnitID,
                        listener
                    )
                }
            }

        // Example: on a first call for "home" with nothing stored, the listener gets false and a
        // load starts. When that load succeeds, the ad is stored and shown, and the listener then
        // gets true. Later calls find the stored ad and show it immediately.
        populateNativeAdFromInventory =
            { context, adFrame, nativeCategory, inventoryID, adUnitID, isRefresh, listener ->

                if (AdInventoryNative.hasAd(inventoryID)) {
                    AdInventoryNative.find(inventoryID)?.let {
                        // show ad
                        managerPopulateAd(it, adFrame, nativeCategory, listener)
                    }
                    // With isRefresh, the stored ad is shown and a fresh one is loaded for the
                    // same inventoryID; the new ad is passed to AdInventoryNative.add and only
                    // logged, not displayed here.
                    if (isRefresh) {
                        managerLoadNativeAdInInventory(
                            context,
                            inventoryID,
                            adUnitID
                        ) { nativeAd ->
                            nativeAd?.let {
                                // refresh ad
                                AdAnalyticNative.adLoadedSuccessfully("Ad loaded and refresh successfully")
                            }
                        }
                    }
                } else {
                    // The listener hears false right away and can be called again with true if the
                    // load below succeeds.
                    listener.invoke(false)
                    AdAnalyticNative.adFailedToShow("Failed to show as there is no any loaded Ad ")
                    // This goes through the public property, which repeats the hasAd check before
                    // loading.
                    loadNativeAdInInventory(context, inventoryID, adUnitID) { loadedAd ->
                        loadedAd?.let { nativeAd ->
                            // show ad
                            managerPopulateAd(nativeAd, adFrame, nativeCategory, listener)
                        }
                    }
                }
            }
    }
}
