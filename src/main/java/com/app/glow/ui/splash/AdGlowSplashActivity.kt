package com.app.glow.ui.splash

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.app.glow.consent.ConsentManager
import com.app.glow.managers.AdGlow
import com.app.glow.utility.network.NetworkManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AdAnalyticAppOpen

abstract class AdGlowSplashActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity(), ConsentManager.OnConsentUpdateListener {

    private var consentManager: ConsentManager? = null
    lateinit var binding: VB
    private var isShowLog: Boolean = true
    private var interstitialAdId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate.invoke(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            // Setup runs 300 ms after onCreate in lifecycleScope, so destroying the activity first
            // cancels it. Premium apps skip it entirely.
            delay(300L)
            if (!isPremiumImplemented()) {
                splashInitialization()
            }
        }
        AdGlow.addActivityToExclusionList(this)
    }

    open fun splashInitialization() {
        if (NetworkManager.isNetworkAvailable.get()) {
            initConsentForm()
        } else {
            // The wait runs in lifecycleScope, so it ends if the splash is destroyed first.
            lifecycleScope.launch {
                // Offline, the splash still finishes after the subclass delay, or after 3000 ms
                // when that returns null.
                delay(splashDelayIfNetworkNotAvailable() ?: 3000)
                onInterstitialAdLoaded()
                cancel()
            }
        }
    }

    private fun initConsentForm() {
        CoroutineScope(Dispatchers.Main).launch {
            consentManager =
                ConsentManager.Builder(this@AdGlowSplashActivity)
                    .setOnConsentUpdateListener(this@AdGlowSplashActivity)
                    .build()
            //check for consent
            consentManager?.gatherConsent(this@AdGlowSplashActivity)
            // initAds is launched from whichever consent callback fires.
            cancel()
        }
    }

    override fun onConsentSuccess(isConsented: Boolean) {
        if (isConsented) showLog("Consent obtained  ")
        else showLog("Consent denied  ")
        initAds()
    }

    override fun onConsentFailed(formError: String) {
        showLog("onConsentFailed: $formError")
        initAds()
    }

    private fun initAds() {
        CoroutineScope(Dispatchers.Main).launch {
            // A null ad unit id skips the splash ad, and onInterstitialAdLoaded is then called
            // directly.
            val adId = splashInterstitialAdId()
            if (adId == null) onInterstitialAdLoaded()
            adId?.let {
                interstitialAdId = it
                AdGlow.showInterstitialSplash(
                    this@AdGlowSplashActivity,
                    interstitialAdId,
                    splashDelayIfNetworkNotAvailable() ?: 3000
                ) { isSuccessfullyShowAd ->
                    run {
                        // This runs whether or not the ad showed, because the success flag is
                        // ignored.
                        onInterstitialAdLoaded()
                    }
                }
            }
            cancel()
        }
    }

    /**
     * Call this method for show interstitial ad
     */
    open fun showInterstitialAd() {
        // While an interstitial is already showing, the failure goes to analytics and
        // onInterstitialShow is not called.
        if (AdGlow.isInterstitialShowing.get()) {
            AdAnalyticAppOpen.adFailedToShow("Ad will not show as interstitial ad showing")
            return
        }
        // This reuses the id stored by initAds.
        AdGlow.showInterstitialAd(
            this,
            interstitialAdId,
        ) { isSuccessfullyShowAd ->
            onInterstitialShow(isSuccessfullyShowAd)
        }

    }

    private fun showLog(msg: String) {
        if (isShowLog) {
            Log.d("AdGlow", msg)
        }
    }

    /**
     * Override this method as true to implement the premium version of your app
     * then the splash initialization and its ads are skipped
     */
    open fun isPremiumImplemented(): Boolean {
        return false
    }

    /**
     * Return the delay value in millis here for splash screen if network is not available
     */
    abstract fun splashDelayIfNetworkNotAvailable(): Long?

    /**
     * Return an interstitial ad unit id here
     */
    abstract fun splashInterstitialAdId(): String?

    /**
     * Called once the splash interstitial flow finished,
     * or after the splash delay if network is not available
     */
    abstract fun onInterstitialAdLoaded()

    /**
     * Once interstitial shown
     * If interstitial shown successfully it will give you callback as TRUE
     * otherwise it will return false
     * [isInterstitialShowSuccessfully] return true if interstitial shown successfully
     */
    abstract fun onInterstitialShow(isInterstitialShowSuccessfully: Boolean)

}
