/*
 * Robolectric tests of the ad library's supporting services: the network monitoring started with
 * the app, the ConsentManager flow, the SafeCall wrappers that run an ad action or answer in its
 * place, and the premium switch that makes every AdGlow entry point and AppOpenAdManager refuse.
 * The network test drives the connectivity callbacks the app registered through the
 * ConnectivityManager shadow and reads NetworkManager's flag and listener; the others read
 * analytics lists such as AdAnalyticInterstitial.events. All of them rely on GlowTest resetting
 * shared state before each test and going offline after it.
 */
package com.app.glow

import androidx.fragment.app.Fragment
import com.app.glow.consent.ConsentManager
import com.app.glow.inventory.*
import com.app.glow.managers.AdGlow
import com.app.glow.managers.AppOpenAdManager
import com.app.glow.managers.OnShowAdCompleteListenerNew
import com.app.glow.utility.network.NetworkConnectionListener
import com.app.glow.utility.network.NetworkManager
import com.app.glow.utility.safe.SafeCall
import com.app.glow.view.*
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AdAnalyticAppOpen
import unnamed.AdAnalyticBanner
import unnamed.AdAnalyticInterstitial

@RunWith(RobolectricTestRunner::class)
class GlowServicesTest : GlowTest() {

    @Test
    fun appStartMonitorsTheNetworkAndReportsEachChange() {
        // PdfReaderApp's AdGlow.init registered the default-network and the request callbacks
        assertEquals(2, connectivity.networkCallbacks.size)
        val heard = mutableListOf<Boolean>()
        // Each update NetworkManager reports is appended, so heard keeps the order of connectivity
        // changes.
        NetworkManager.setNetworkListener(object : NetworkConnectionListener {
            override fun onConnectionUpdate(isConnected: Boolean) { heard += isConnected }
        })
        goOnline()
        TestSupport.waitFor("the listener to hear it") { heard.lastOrNull() == true }

        // a loss counts once both callbacks have reported it; the validated network still
        // active is then checked and taken again
        val (first, second) = connectivity.networkCallbacks.toList()
        // One callback's loss is not enough: the flag still reads true.
        first.onLost(network)
        assertTrue(NetworkManager.isNetworkAvailable.get())
        val heardAtLoss = heard.size
        second.onLost(network)
        // Two reports follow the second loss, false for the loss and then true as the still-active
        // network is taken again; waitFor needs both before the drop compares them.
        TestSupport.waitFor("the active network to be taken again") { heard.size >= heardAtLoss + 2 }
        assertEquals(listOf(false, true), heard.drop(heardAtLoss))

        // a network the system hasn't validated is retried for some 6 s, then checked every 10 s
        reconnect(validated = false)
        // heardBefore marks the reports so far; the retries giving up shows as one new report.
        val heardBefore = heard.size
        TestSupport.waitFor("the retries to give up") { heard.size > heardBefore }
        // Validating the network before the next periodic check lets that check report true, which
        // heard.last() waits for.
        capabilities(validated = true)
        TestSupport.waitFor("the periodic check") { heard.last() }
        assertTrue(NetworkManager.isNetworkAvailable.get())

        lose()
        // terminate unregisters both callbacks, leaving the shadow with none.
        AdGlow.terminate()
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }

    @Test
    fun consentIsGatheredRevokedAndItsOptionsShown() {
        val activity = host().get()
        val heard = mutableListOf<String>()
        // enableTesting with a device id runs consent in test mode; the three listener callbacks
        // each append a label to heard.
        val consent = ConsentManager.Builder(activity).enableTesting("TEST-DEVICE")
            .setOnConsentUpdateListener(object : ConsentManager.OnConsentUpdateListener {
                override fun onConsentFormObtained() { heard += "info updated" }
                override fun onConsentSuccess(isConsented: Boolean) { heard += "consented $isConsented" }
                override fun onConsentFailed(formError: String) { heard += "failed $formError" }
            }).build()
        // in the EEA consent is required: the form is shown and answered
        consent.gatherConsent(activity)
        TestSupport.idle()
        // onConsentFormObtained is heard first, then the success from the answered form.
        assertEquals(listOf("info updated", "consented true"), heard)
        assertTrue(consent.canRequestAds)
        assertTrue(consent.isPrivacyOptionsRequired)

        heard.clear()
        // Showing the privacy options form reports nothing to the listener.
        consent.showPrivacyOptionsForm(activity)
        TestSupport.idle()
        assertEquals(emptyList<String>(), heard)
        // Revoking ends in a single onConsentSuccess(true); heard was cleared, so only that call
        // is counted.
        consent.revokeConsent(activity)
        TestSupport.idle()
        assertEquals(listOf("consented true"), heard)
    }

    @Test
    fun safeCallRunsTheAdActionOrAnswersForIt() {
        val answers = mutableListOf<Any?>()
        // Each wrapper takes the answer first and the action last: an action that runs cleanly
        // records only its own output, and one that throws is answered with its kind's failure
        // value, false for interstitial show and banner load, null for native load.
        SafeCall.loadInterstitialSafely({ answers += it }) { answers += "loading" }
        SafeCall.showInterstitialSafely({ answers += it }) { error("no screen") }
        SafeCall.loadNativeSafely({ answers += it }) { error("no unit") }
        SafeCall.loadBannerSafely({ answers += it }) { error("no frame") }
        SafeCall.loadAndShowSafely({ answers += it }) { answers += "showing" }
        assertEquals(listOf("loading", false, null, false, "showing"), answers)
        // The thrown message is recorded in the interstitial analytics behind a Show Exception
        // prefix.
        assertTrue("adFailedToLoad: Show Exception : no screen" in AdAnalyticInterstitial.events)

        // offline, the splash wrapper answers false after its delay and runs nothing
        answers.clear()
        // The delay is 500 ms: at 400 nothing has answered, by 600 false has come, and the action
        // never ran.
        SafeCall.showSplashInterstitialSafely({ answers += it }, 500) { answers += "splash" }
        TestSupport.idle(400)
        assertTrue(answers.isEmpty())
        TestSupport.idle(200)
        assertEquals(listOf<Any?>(false), answers)
        assertTrue("adFailedToLoad: Failed To show No Internet" in AdAnalyticInterstitial.events)

        // This clearAll is what leaves each test starting with empty analytics, since setup calls
        // it too.
        AdGlow.clearAll()
        assertTrue(AdAnalyticInterstitial.events.isEmpty())
    }

    @Test
    fun premiumUserGetsNoAdFromAnyCall() {
        val activity = host().get()
        val frame = activity.frame
        // With the premium flag set, every call below answers without loading or showing anything;
        // GlowTest clears the flag before the next test.
        AdGlow.isUserPremium.set(true)
        val answers = mutableListOf<Any?>()
        // One callback for every call, typed Any? so Boolean, null and ad answers all fit; the
        // trailing Unit gives the lambda the type (Any?) -> Unit.
        val answer = { it: Any? -> answers += it; Unit }
        AdGlow.loadAndShowAdaptiveBanner(activity, "b", frame, answer)
        AdGlow.loadAdaptiveBanner(activity, "b", answer)
        AdGlow.showAdaptiveBanner("b", frame, answer)
        AdGlow.loadAndShowCollapsibleBanner(activity, "bottom", "b", frame, answer)
        AdGlow.loadAndShowCollapsibleBannerFragment(activity, Fragment(), "bottom", "b", frame, answer)
        AdGlow.loadCollapsibleBanner(activity, "bottom", "b", answer)
        AdGlow.showCollapsibleBanner("b", frame, answer)
        AdGlow.destroyBanner("b", frame, answer)
        AdGlow.loadAndShowInterstitial(activity, "i", answer)
        AdGlow.loadInterstitialAd(activity, "i", answer)
        AdGlow.showInterstitialAd(activity, "i", answer)
        AdGlow.showInterstitialAdNavigate(null, activity, "i", answer)
        AdGlow.loadAndShowInterstitialAdNavigate(null, activity, "i", answer)
        AdGlow.showInterstitialSplash(activity, "i", 100, answer)
        AdGlow.loadAndPopulateNativeAd(activity, frame, NativeSmallCatA(activity), "n", answer)
        AdGlow.populateNativeAd(NativeAd("n"), frame, NativeSmallCatA(activity), answer)
        AdGlow.populateNativeAdFromInventory(activity, frame, NativeSmallCatA(activity), "inv", "n", true, answer)
        AdGlow.loadNativeAd(activity, "n", answer)
        AdGlow.loadNativeAdInInventory(activity, "inv", "n", answer)
        SafeCall.loadInterstitialSafely(answer) { answers += "loading" }
        SafeCall.showInterstitialSafely(answer) { answers += "showing" }
        SafeCall.showSplashInterstitialSafely(answer, 100) { answers += "splash" }
        SafeCall.loadNativeSafely(answer) { answers += "loading" }
        SafeCall.loadBannerSafely(answer) { answers += "loading" }
        SafeCall.loadAndShowSafely(answer) { answers += "showing" }
        val appOpen = AppOpenAdManager(app, "o", false)
        // The app-open manager refuses as well: its load answers false and its show ends through
        // the completion listener.
        appOpen.loadAd(activity, answer)
        appOpen.showAdIfAvailable(activity, object : OnShowAdCompleteListenerNew {
            override fun onShowAdComplete() { answers += "no app-open ad" }
        })
        // 200 ms lets the two 100 ms splash delays pass, so their answers come last.
        TestSupport.idle(200)

        // Expected answers in call order: eight banner calls false; interstitials false except
        // loadInterstitialAd's null; natives false except the two loads' null; SafeCall as null,
        // false, null, false, false; then the app-open pair and the splashes.
        val banners = List(8) { false }
        val interstitials = listOf(false, null, false, false, false)
        val natives = listOf(false, false, false, null, null)
        val safeCalls = listOf(null, false, null, false, false)
        val splashes = listOf(false, false) // answered after their delay
        assertEquals(banners + interstitials + natives + safeCalls + listOf(false, "no app-open ad") + splashes, answers)
        // Nothing entered the frame, no dialog is left showing and no fragment, the black sheet
        // included, was added.
        assertEquals(0, frame.childCount)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertFalse(AdInventoryBanner.hasAd("b") || AdInventoryInterstitial.hasAd("i") || AdInventoryNative.hasAd("inv"))
        assertTrue(AdAnalyticBanner.events.isEmpty())
        // Every interstitial event is the premium refusal, while banners log nothing at all.
        assertTrue(AdAnalyticInterstitial.events.all { it == "adFailedToLoad: User is Premium" })
        assertEquals(listOf("adFailedToLoad: User is Premium"), AdAnalyticAppOpen.events.distinct())
    }
}
