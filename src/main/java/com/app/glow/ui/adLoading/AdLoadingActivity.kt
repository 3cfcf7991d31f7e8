/*
 * Full-screen waiting screen that picks an interstitial ad ID, asks AdGlow to load it and shows
 * the ad once the load callback fires, with a 10-second countdown as a fallback exit. The callback
 * or the timeout may arrive while the activity is paused. The flags isOnForeground,
 * isTimerCancelled and moveToNextOnResume carry that outcome to onResume, which then either shows
 * the ad or finishes. Back presses are ignored the whole time.
 */
package com.app.glow.ui.adLoading

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.app.glow.databinding.ActivityAdLoadingBinding
import com.app.glow.inventory.AdInventoryInterstitial
import com.app.glow.managers.AdGlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdLoadingActivity : AppCompatActivity() {

    private val binding by lazy { ActivityAdLoadingBinding.inflate(layoutInflater) }

    private var isOnForeground: Boolean = false
    private var isTimerCancelled: Boolean = false
    private var moveToNextOnResume: Boolean = false

    /**
     * Load timeout of 10000 ms, ticking every 1000 ms, so about ten log lines appear before
     * onFinish runs.
     */
    private val timer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("AdGlow", "Load Interstitial Seconds remaining: ${millisUntilFinished / 1000}")
        }

        override fun onFinish() {
            Log.d("AdGlow", "Load Interstitial Timer finished!")

            // If the timeout hits in the background, the screen stays open. onResume then sees
            // this flag and finishes if the inventory holds no ad for adId.
            isTimerCancelled = true
            if (isOnForeground)
                finish()
            cancel()
        }
    }
    /**
     * Empty until loadAndShowAd sets it; an empty ID is still passed on to AdInventoryInterstitial
     * and AdGlow.
     */
    private var adId: String = ""


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back navigation is blocked while the ad is loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.clAdLoading) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        initVars()
        loadAndShowAd()
    }

    private fun initVars() {
        AdGlow.addActivityToExclusionList(this@AdLoadingActivity)
        moveToNextOnResume = false
    }

    private fun loadAndShowAd() {
        // The inventory ID wins, then the "adId" intent extra, then an empty string. For example,
        // with no inventory ID and an extra of "x", adId becomes "x".
        adId = AdInventoryInterstitial.availableAds ?: (intent.getStringExtra("adId")
            ?: "")

        lifecycleScope.launch {
            // Get the latest ad ID
            AdInventoryInterstitial.availableAds?.let { adId = it }

            // Delay 1 second if an ad is already available for the provided adId
            if (AdInventoryInterstitial.hasAd(adId)) {
                delay(1_000)
            }

            // Started only after the optional one-second pause, so the 10-second window counts
            // from here.
            timer.start()

            // Load the ad
            AdGlow.loadInterstitialAd(this@AdLoadingActivity, adId) {
                // Cancelling and flagging here keeps onFinish from closing the screen.
                // moveToNextOnResume lets onResume show the ad if this callback ran while paused.
                timer.cancel()
                isTimerCancelled = true
                moveToNextOnResume = true

                if (isOnForeground)
                    // finish runs from the show callback, so the activity closes only after the ad
                    // flow ends.
                    AdGlow.showInterstitialAd(this@AdLoadingActivity, adId) { finish() }

                binding.llcLoading.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isOnForeground = true
        // Catches both an expired timer and a completed load when no ad remains in the inventory
        // for adId.
        if (isTimerCancelled && !AdInventoryInterstitial.hasAd(adId)) {
            finish()
            return
        }
        // Shows an ad whose load completed while the activity was in the background.
        if (moveToNextOnResume) {
            AdGlow.showInterstitialAd(this, adId) { finish() }

            binding.llcLoading.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        isOnForeground = false

    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this cancel, the countdown could still reach onFinish and call finish after
        // destruction.
        timer.cancel()
    }


}
