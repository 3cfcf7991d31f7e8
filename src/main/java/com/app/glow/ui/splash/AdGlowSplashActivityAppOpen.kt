/*
 * Runs an app-open ad flow on a splash screen and then hands control to the subclass. onCreate
 * inflates the binding. Unless isPremiumImplemented returns true, it starts a 15-second countdown
 * and, one second later, builds the ad manager. With a network it gathers consent; without one it
 * waits a fallback delay. Consent callbacks cancel the countdown and call initAds, which loads the
 * ad under its own 15-second limit and reports through onAppOpenAdLoaded or
 * onAppOpenAdShowComplete. The subclass then calls showAppOpenAd; if the screen is not resumed,
 * that request is stored and replayed in onResume.
 */
package com.app.glow.ui.splash

import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.app.glow.consent.ConsentManager
import com.app.glow.managers.AppOpenAdManager
import com.app.glow.managers.OnShowAdCompleteListenerNew
import com.app.glow.utility.network.NetworkManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The inflate lambda is called once in onCreate to create binding, so binding must not be touched
 * before super.onCreate has run.
 */
abstract class AdGlowSplashActivityAppOpen<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity(), ConsentManager.OnConsentUpdateListener {

    abstract fun appOpenAdId(): String?
    abstract fun applicationContext(): Application?
    open fun isPremiumImplemented(): Boolean {
        return false
    }

    abstract fun layout(): View?
    abstract fun onAppOpenAdLoaded()
    abstract fun onAppOpenAdShowComplete()
    /**
     * Null falls back to 3000 ms, both on the offline path and after a failed ad load.
     */
    abstract fun splashDelayIfNetworkNotAvailable(): Long?

    private var appOpenAdManager: AppOpenAdManager? = null
    private var consentManager: ConsentManager? = null
    /**
     * Set only in onFinish; timer.cancel() leaves it false, so it means the 15 seconds ran out,
     * after which consent callbacks are ignored.
     */
    private var isTimerCancelled = false
    private var isActivityVisible = false
    private var isOnForeground = false
    /**
     * Pending show request recorded by showAppOpenAd while the activity is paused.
     */
    private var showAppOpenAd = false
    private var isShowLog = true

    /**
     * Caps the wait for consent at 15 s with one-second ticks; on finish, completion is reported
     * only if the activity is resumed.
     */
    private val timer = object : CountDownTimer(15000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("AdGlow", "Load SplashAppOpenAd Seconds remaining: ${millisUntilFinished / 1000}")
        }

        override fun onFinish() {
            Log.d("AdGlow", "Load SplashAppOpenAd Timer finished!")
            isTimerCancelled = true
            if (isOnForeground) {
                onAppOpenAdShowComplete()
            }
            cancel()
        }
    }

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // Static flag raised for the splash's lifetime and cleared in onDestroy.
        AppOpenAdManager.isSplashActivity = true

        if (!isPremiumImplemented()) {
            appOpenInitialization()
        }
    }

    override fun onResume() {
        super.onResume()
        isActivityVisible = true
        isOnForeground = true

        if (showAppOpenAd) {
            appOpenAdManager?.showAdIfAvailable(this, object : OnShowAdCompleteListenerNew {
                override fun onShowAdComplete() {
                    layout()?.visibility = View.VISIBLE
                    onAppOpenAdShowComplete()
                }
            })
        } else {
            // The countdown ran out while the ad was loading or ready, so returning to the
            // foreground still tries to show it.
            if (appOpenAdManager != null && isTimerCancelled && (appOpenAdManager!!.isLoadingAd || appOpenAdManager!!.isAdAvailable())) {
                appOpenAdManager?.showAdIfAvailable(this, object : OnShowAdCompleteListenerNew {
                    override fun onShowAdComplete() {
                        layout()?.visibility = View.VISIBLE
                        onAppOpenAdShowComplete()
                    }
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isActivityVisible = false
        isOnForeground = false
    }

    private fun appOpenInitialization() {
        timer.start()
        lifecycleScope.launch {
            delay(1000)
            // A null application or ad id leaves the manager null, so every later load and show
            // call through ?. does nothing.
            val application = applicationContext()
            val appOpenAdId = if (application != null) appOpenAdId() else null
            appOpenAdManager = if (application != null && appOpenAdId != null) {
                AppOpenAdManager(application, appOpenAdId, false)
            } else {
                null
            }

            if (NetworkManager.isNetworkAvailable.get()) {
                initConsentForm()
            } else {
                // The offline path skips consent and loading; after the fallback delay (3000 ms
                // when null) onAppOpenAdLoaded is called although no ad was loaded.
                timer.cancel()
                // delay for the couple of seconds, and after that load
                lifecycleScope.launch {
                    delay(splashDelayIfNetworkNotAvailable() ?: 3000)
                    onAppOpenAdLoaded()
                    cancel()
                }
            }
        }
    }

    private fun initConsentForm() {
        consentManager = ConsentManager.Builder(this)
            .setOnConsentUpdateListener(this)
            .build()
        consentManager?.gatherConsent(this)
    }

    override fun onConsentFormObtained() {
        // The form is on screen, so the countdown must not expire beneath it.
        timer.cancel()
    }

    override fun onConsentSuccess(isConsented: Boolean) {
        // Ignored once the countdown has finished, because onFinish has already handled
        // completion.
        if (!isTimerCancelled) {
            timer.cancel()
            if (isConsented) {
                showLog("Consent obtained  ")
                initAds()
            } else {
                showLog("Consent denied  ")
                // Even without consent, ads are requested when the manager reports that requests
                // are allowed; otherwise the splash finishes without an ad.
                if (consentManager?.canRequestAds == true) {
                    initAds()
                } else {
                    onAppOpenAdShowComplete()
                }
            }
        }
    }

    override fun onConsentFailed(formError: String) {
        if (!isTimerCancelled) {
            timer.cancel()
            showLog("onConsentFailed: $formError")
            // A consent error still proceeds to load ads.
            initAds()
        }
    }

    private fun initAds() {
        // Example: the ad loads at 16 s; the job set this false at 15 s and already reported
        // completion, so onAppOpenAdLoaded is skipped.
        var isShowAdBasedOnTimeLimit = true
        val job: Job = lifecycleScope.launch {
            // Stop waiting for the ad once the user has stayed long enough on the splash
            delay(15000L)
            isShowAdBasedOnTimeLimit = false
            onAppOpenAdShowComplete()
        }
        appOpenAdManager?.loadAd(this@AdGlowSplashActivityAppOpen) { isAdLoaded ->
            if (isAdLoaded) {
                if (isShowAdBasedOnTimeLimit) {
                    onAppOpenAdLoaded()
                }
                job.cancel()
            } else {
                // On a failed load, the 15 s fallback is stopped and completion is reported after
                // the fallback delay instead.
                job.cancel()
                lifecycleScope.launch {
                    delay(splashDelayIfNetworkNotAvailable() ?: 3000)
                    onAppOpenAdShowComplete()
                }
            }
        }
    }

    open fun showAppOpenAd() {
        // Showing while paused is deferred; the flag makes onResume perform the show.
        if (isActivityVisible) {
            appOpenAdManager?.showAdIfAvailable(
                this@AdGlowSplashActivityAppOpen,
                object : OnShowAdCompleteListenerNew {
                    override fun onShowAdComplete() {
                        layout()?.visibility = View.VISIBLE
                        onAppOpenAdShowComplete()
                    }
                })
        } else {
            showAppOpenAd = true
        }
    }

    private fun showLog(message: String) {
        if (isShowLog) {
            Log.d("AdGlow", message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppOpenAdManager.isSplashActivity = false
    }
}
