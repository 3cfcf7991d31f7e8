/*
 * Robolectric tests of the interstitial paths of the ad library: a home tile that goes through
 * AdLoadingActivity on its fourth tap, the splash ad shown before the language screen, the
 * interstitial inventory's load, store and show calls, and the navigate variants that put a
 * BlackScreenFragment behind the ad. Each test starts from the state GlowTest resets and reads
 * AdAnalyticInterstitial.events and AdInventoryInterstitial to see what happened. Adding a unit to
 * MobileAds.failingAdUnitIds makes its load fail, which is how the failure branches are reached.
 * Work runs only through TestSupport.idle, waitFor and stepUntil, so where those calls sit decides
 * which state an assertion sees.
 */
package com.app.glow

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.Fragment
import com.app.glow.inventory.*
import com.app.glow.managers.AdGlow
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.app.glow.ui.blackscreen.BlackScreenFragment
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R as AppR
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.FilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.intro.IntroActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.LanguagesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdAnalyticInterstitial

@RunWith(RobolectricTestRunner::class)
class GlowInterstitialTest : GlowTest() {
    /**
     * Read through a getter so each use sees the shared list of interstitial callbacks; tests
     * assert on its contents and clear it between phases.
     */
    private val events get() = AdAnalyticInterstitial.events

    @Test
    fun fourthHomeTapShowsTheInterstitialThenOpensTheFiles() {
        PdfPrefs.setBoolean(app, "isAdFirstClick", true) // a returning user: the ad comes on the 4th tap
        val home = TestSupport.start(HomeActivity::class.java).get()
        val pdfTile = home.requireViewById<View>(AppR.id.mcv_pdf)
        // Each of the first three taps must start FilesActivity directly, with no ad in between.
        repeat(3) {
            pdfTile.performClick()
            assertEquals(FilesActivity::class.java.name, nextStarted(home).component!!.className)
        }
        pdfTile.performClick()
        // The fourth tap starts AdLoadingActivity for a result instead of FilesActivity, with the
        // unit in the adId extra; this same request intent is reused below for three more loading
        // screens.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals("interstitial-main", request.getStringExtra("adId"))

        // first visit: the ad it loads is stored before its listener looks for it, so it shows
        val loading = TestSupport.follow(request).get() as AdLoadingActivity
        // Loading, showing and dismissing the ad all run as posted work, so the test waits for the
        // screen to finish instead of asserting at once.
        TestSupport.waitFor("the loading screen to close") { loading.isFinishing }
        assertTrue(events.containsAll(listOf("adShowSuccessfully", "adDismiss")))
        // A shown ad leaves the inventory, so the next visit has to load again.
        assertFalse(AdInventoryInterstitial.hasAd("interstitial-main"))
        assertEquals(View.GONE, loading.requireViewById<View>(R.id.llc_loading).visibility)

        // The result is not delivered by itself: the loading screen's result code is handed back
        // to home, and that is what makes home go on to the files screen.
        shadowOf(home).receiveResult(request, shadowOf(loading).resultCode, null)
        val files = nextStarted(home, "the PDF files")
        assertEquals(FilesActivity::class.java.name, files.component!!.className)
        assertEquals(Type.PDF, files.getParcelableExtra<Type>("fileTypeKey"))

        // an ad that loads while the screen is hidden shows on return, and its dismissal closes the screen
        val hidden = Robolectric.buildActivity(AdLoadingActivity::class.java, request).create()
        TestSupport.idle()
        hidden.start().resume()
        TestSupport.idle()
        assertTrue(hidden.get().isFinishing)
        assertFalse(AdInventoryInterstitial.hasAd("interstitial-main"))

        // an ad that can't load closes the screen without one
        MobileAds.failingAdUnitIds += "interstitial-main"
        events.clear()
        val failed = TestSupport.follow(request).get()
        TestSupport.waitFor("the loading screen to close") { failed.isFinishing }
        // The screen still finished, but no show was recorded.
        assertFalse("adShowSuccessfully" in events)
    }

    @Test
    fun onlineSplashShowsItsInterstitialThenTheLanguages() {
        // The splash path is run with a validated network, which goOnline waits for.
        goOnline()
        val splash = TestSupport.start(IntroActivity::class.java).get()
        val next = nextStarted(splash, "the language screen")
        assertEquals(LanguagesActivity::class.java.name, next.component!!.className)
        // The load event is recorded together with its message, so the match is on the whole
        // string.
        assertTrue(events.containsAll(listOf("adLoadedSuccessfully: Ad loaded successfully", "adShowSuccessfully", "adDismiss")))
        assertFalse(AdInventoryInterstitial.hasAd("interstitial-splash"))
    }

    @Test
    fun interstitialsLoadIntoTheInventoryAndShowFromIt() {
        val activity = host().get()
        val answers = mutableListOf<Any?>()
        MobileAds.failingAdUnitIds += "i-none"
        // The failing unit answers first, so answers reads false then true even though i-direct
        // was asked first.
        AdGlow.loadAndShowInterstitial(activity, "i-direct") { answers += it }
        AdGlow.loadAndShowInterstitial(activity, "i-none") { answers += it }
        TestSupport.idle()
        assertEquals(listOf<Any?>(false, true), answers)
        // Neither load-and-show call leaves an ad stored.
        assertNull(AdInventoryInterstitial.availableAds)

        var loaded: InterstitialAd? = null
        // loadInterstitialAd hands back the ad itself, or null when the unit fails, and keeps a
        // loaded ad in the inventory under its unit id.
        AdGlow.loadInterstitialAd(activity, "i-stored") { loaded = it }
        AdGlow.loadInterstitialAd(activity, "i-none") { answers += it }
        TestSupport.idle()
        assertNotNull(loaded)
        // With one ad stored, availableAds reads as that unit's id.
        assertEquals("i-stored", AdInventoryInterstitial.availableAds)
        AdGlow.loadInterstitialAd(activity, "i-stored") { assertSame(loaded, it) } // the stored one, at once
        // Answers true once the stored ad has shown; the idle lets the show run.
        AdGlow.showInterstitialAd(activity, "i-stored") { answers += it }
        TestSupport.idle()
        AdGlow.showInterstitialAd(activity, "i-stored") { answers += it } // shown ads leave the inventory
        // Traced: false and true from the load-and-show pair, null from the failing load, true
        // from the first show, false from the second show with nothing stored.
        assertEquals(listOf(false, true, null, true, false), answers)
        assertNull(AdInventoryInterstitial.availableAds)
    }

    @Test
    fun navigateShowsTheAdOverABlackSheet() {
        val screen = host()
        val activity = screen.get()
        val answers = mutableListOf<Boolean>()
        // The sheet is looked up by its tag on each call, so null means it has been removed.
        fun sheet() = activity.supportFragmentManager.findFragmentByTag("showFragment") as BlackScreenFragment?

        // the loading dialog shows while the ad loads and goes once the load ends
        AdGlow.loadAndShowInterstitialAdNavigate(null, activity, "i-nav") { answers += it }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // stepUntil runs one main-looper task at a time, so the checks land right after the show
        // and before later posts, which a full idle would run past.
        stepUntil("the interstitial shown") { "adShowSuccessfully" in events }
        assertFalse(dialog.isShowing)
        assertEquals(Color.BLACK, (sheet()!!.requireView().background as ColorDrawable).color)
        // the full-screen ad stops the screen: the black sheet stays behind the ad
        screen.pause().stop()
        TestSupport.idle()
        // The answer true has already arrived, yet the sheet is still present.
        assertEquals(listOf(true), answers)
        assertNotNull(sheet())
        // once the caller has moved on, the sheet goes when the screen stops
        screen.restart().resume().pause().stop()
        TestSupport.idle()
        assertNull(sheet())
        screen.restart().resume()

        // a failed load also closes the dialog, and answers false
        MobileAds.failingAdUnitIds += "i-none"
        AdGlow.loadAndShowInterstitialAdNavigate(null, activity, "i-none") { answers += it }
        TestSupport.idle()
        // The dialog this call opened is the latest one, and it must be closed after the failed
        // load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf(true, false), answers)

        // a stored ad shown for a host fragment; the sheet goes 100 ms after the caller navigates
        val first = Fragment()
        // commitNow attaches the fragment before the call that names it as host.
        activity.supportFragmentManager.beginTransaction().add(activity.frame.id, first).commitNow()
        // Stores an ad for i-nav, so the show call below finds one without loading.
        AdGlow.loadInterstitialAd(activity, "i-nav") {}
        TestSupport.idle()
        AdGlow.showInterstitialAdNavigate(first, activity, "i-nav") { shown ->
            answers += shown
            // The caller navigates inside its callback by replacing the host fragment; that is the
            // step the sheet's 100 ms removal follows.
            activity.supportFragmentManager.beginTransaction().replace(activity.frame.id, Fragment()).commit()
        }
        // At 50 ms the answer is in but the sheet remains; after a further 100 ms it is gone.
        TestSupport.idle(50)
        assertEquals(listOf(true, false, true), answers)
        assertNotNull(sheet())
        TestSupport.idle(100)
        assertNull(sheet())
        AdGlow.showInterstitialAdNavigate(null, activity, "i-nav") { answers += it } // none stored now
        // No idle is needed: with nothing stored, false is answered before the call returns.
        assertEquals(listOf(true, false, true, false), answers)
    }
}
