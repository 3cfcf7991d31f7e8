/*
 * Wraps ad load and show requests so that premium users and errors get a negative result instead
 * of an ad. Every method first checks AdGlow.isUserPremium. If it is set, the method records a
 * failure through unnamed.AdAnalyticInterstitial.adFailedToLoad, passes null or false to the
 * listener, and never runs the action. Otherwise it runs the action, which must call the listener
 * itself when it succeeds. Any Exception thrown while the action runs is caught, logged with its
 * message, and turned into the same negative result. The splash variant also checks NetworkManager
 * and calls its listener on the main thread only after a delay.
 */
package com.app.glow.utility.safe

import com.app.glow.managers.AdGlow
import com.app.glow.utility.network.NetworkManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SafeCall {

    /**
     * On the premium path and the exception path the listener receives null. On success this
     * method never calls the listener, so the action must deliver the loaded InterstitialAd.
     */
    @JvmStatic
    fun loadInterstitialSafely(listener: (InterstitialAd?) -> Unit, action: () -> Unit) {

        try {
            if (AdGlow.isUserPremium.get()) {
                unnamed.AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(null)
                return
            }
            // Only exceptions thrown synchronously inside action() reach this catch. Failures
            // reported later through callbacks that the action starts do not pass through here.
            action()
        } catch (e: Exception) {
            unnamed.AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(null)
        }
    }

    /**
     * The premium branch logs through adFailedToLoad even though this is a show call. Exceptions
     * are logged with the "Show Exception" prefix.
     */
    @JvmStatic
    fun showInterstitialSafely(listener: (Boolean) -> Unit, action: () -> Unit) {

        try {
            if (AdGlow.isUserPremium.get()) {
                unnamed.AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                listener.invoke(false)
                return
            }
            action()
        } catch (e: Exception) {
            unnamed.AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }

    }

    /**
     * Each negative path starts a new CoroutineScope on Dispatchers.Main and waits delay
     * milliseconds before passing false, so the splash stays up for at least that long. The
     * analytics call itself happens at once. A delay of zero or less resumes immediately.
     */
    @JvmStatic
    fun showSplashInterstitialSafely(
        listener: (Boolean) -> Unit,
        delay: Long,
        action: () -> Unit
    ) {
        try {
            if (AdGlow.isUserPremium.get()) {
                // Report the skipped ad on the main thread after the splash delay
                CoroutineScope(Dispatchers.Main).launch {
                    kotlinx.coroutines.delay(delay)
                    listener.invoke(false)
                }
                unnamed.AdAnalyticInterstitial.adFailedToLoad("User is Premium")
                return
            }
            // This check runs after the premium check, so a premium user who is offline is logged
            // as premium, not as having no internet.
            if (NetworkManager.isNetworkAvailable.get().not()) {
                CoroutineScope(Dispatchers.Main).launch {
                    kotlinx.coroutines.delay(delay)
                    listener.invoke(false)
                }
                unnamed.AdAnalyticInterstitial.adFailedToLoad("Failed To show No Internet")
                return
            }
            action()

        } catch (e: Exception) {
            unnamed.AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            // Here the analytics call comes before the launch, while the other two branches launch
            // first. In every branch the listener fires only after the delay.
            CoroutineScope(Dispatchers.Main).launch {
                kotlinx.coroutines.delay(delay)
                listener.invoke(false)
            }
        }
    }

    /**
     * Follows the same gate as the interstitial load: a premium user or a thrown exception gives
     * the listener a null NativeAd.
     */
    @JvmStatic
    fun loadNativeSafely(listener: (NativeAd?) -> Unit, action: () -> Unit) {
        try {
            if (AdGlow.isUserPremium.get()) {
                unnamed.AdAnalyticInterstitial.adFailedToLoad("User is Premium");
                listener.invoke(null); return
            }
            action()

        } catch (e: Exception) {
            unnamed.AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(null)
        }
    }

    /**
     * Reports false to the listener for a premium user or when the action throws.
     */
    @JvmStatic
    fun loadBannerSafely(listener: (Boolean) -> Unit, action: () -> Unit) {
        try {
            if (AdGlow.isUserPremium.get()) {
                unnamed.AdAnalyticInterstitial.adFailedToLoad("User is Premium");
                listener.invoke(false); return
            }
            action()

        } catch (e: Exception) {
            unnamed.AdAnalyticInterstitial.adFailedToLoad("Load Exception : ${e.message}")
            listener.invoke(false)
        }
    }

    /**
     * Uses the same gate, but exceptions are logged with the "Show Exception" prefix.
     */
    @JvmStatic
    fun loadAndShowSafely(listener: (Boolean) -> Unit, action: () -> Unit) {
        try {
            if (AdGlow.isUserPremium.get()) {
                unnamed.AdAnalyticInterstitial.adFailedToLoad("User is Premium");
                listener.invoke(false); return
            }
            action()

        } catch (e: Exception) {
            unnamed.AdAnalyticInterstitial.adFailedToLoad("Show Exception : ${e.message}")
            listener.invoke(false)
        }
    }


}
