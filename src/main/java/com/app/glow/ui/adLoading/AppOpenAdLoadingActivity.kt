/*
 * Short waiting screen before an app-open ad. A 2-second countdown starts in onCreate; when it
 * ends, it asks AdGlow to show the app-open ad, and the show callback clears AdInventoryAppOpen
 * and finishes. If the countdown ends while the activity is stopped, isTimerCancelled records it
 * and onStart performs the show after a 100 ms delay instead. Back presses are ignored throughout.
 */
package com.app.glow.ui.adLoading

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.app.glow.databinding.ActivityAppOpenAdLoadingBinding
import com.app.glow.inventory.AdInventoryAppOpen
import com.app.glow.managers.AdGlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenAdLoadingActivity : AppCompatActivity() {

    private val binding by lazy { ActivityAppOpenAdLoadingBinding.inflate(layoutInflater) }

    private var isOnForeground: Boolean = false
    private var isTimerCancelled: Boolean = false

    /**
     * 2000 ms in 1000 ms ticks, so the show is attempted about two seconds after onCreate, with no
     * load step in this screen.
     */
    private val timer = object : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("AdGlow", "Show App Open Ad Seconds remaining: ${millisUntilFinished / 1000}")
        }

        override fun onFinish() {
            Log.d("AdGlow", "Show App Open Ad Timer finished!")

            // Lets onStart replay the show if the timer expired while the activity was stopped.
            isTimerCancelled = true
            if (isOnForeground)
                AdGlow.showAppOpenAd(this@AppOpenAdLoadingActivity) {
                    // Runs only inside the show callback, so the inventory is cleared after the ad
                    // flow rather than when the timer ends.
                    AdInventoryAppOpen.clearAll()
                    finish()
                }
            cancel()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back navigation is blocked while the ad is loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcAppOpenAdLoading) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        initVars()
        showAppOpenAd()
    }

    private fun initVars() {
        AdGlow.addActivityToExclusionList(this@AppOpenAdLoadingActivity)
        isTimerCancelled = false
    }

    private fun showAppOpenAd() {
        timer.start()
    }

    override fun onStart() {
        super.onStart()
        isOnForeground = true
        // Still false on the first onStart after onCreate, so that start leaves the show to the
        // timer.
        if (isTimerCancelled) {
            lifecycleScope.launch {
                // The pause runs in lifecycleScope, so it is dropped if the activity is destroyed
                // first.
                delay(100)
                AdGlow.showAppOpenAd(this@AppOpenAdLoadingActivity) {
                    AdInventoryAppOpen.clearAll()
                    finish()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isOnForeground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending onFinish from calling showAppOpenAd for a destroyed activity.
        timer.cancel()
    }


}
