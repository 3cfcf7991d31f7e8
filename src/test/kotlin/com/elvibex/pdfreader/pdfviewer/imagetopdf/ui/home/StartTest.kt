/*
 * Runs the app from its launcher entry through the start sequence and checks what each step leaves
 * behind. That covers the screens opened, the consent log line and state, whether a splash ad was
 * shown, and the premium and subscription flags. launch asks the package manager for the single
 * launcher activity and starts it, so each call is a fresh start that sees the preferences earlier
 * ones wrote. A first run passes through LanguagesActivity before HomeActivity, and later runs go
 * straight to Home. A PlayStore fake, when installed, supplies the purchases the billing checks
 * read.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.glow.GlowTest
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PlayStore
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.follow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.intro.IntroActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.LanguagesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.adapter.LanguageAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.AdAnalyticInterstitial
import java.util.Locale

/** The start: splash (consent, splash ad, billing checks), then languages on the first run, then Home. */
@RunWith(RobolectricTestRunner::class)
class StartTest : GlowTest() {
    /**
     * Captured when the test instance is built and put back after each test, so a default locale
     * changed during a test does not leak into later ones.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    private fun launch(): IntroActivity {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        // The cast makes the test fail if the launcher entry is not IntroActivity.
        return follow(Intent(main).setClassName(app, launcher.name)).get() as IntroActivity
    }

    private fun flag(key: String) = PdfPrefs.getBoolean(app, key, false)

    @Test
    fun freshInstallGoesThroughLanguagesToHomeAndTheNextStartStraightHome() {
        goOnline()
        // Events are cleared first so the splash-ad check below sees only this launch.
        AdAnalyticInterstitial.clearAll()
        val splash = launch()
        assertEquals(View.VISIBLE, splash.requireViewById<View>(R.id.actv_welcome).visibility)
        assertEquals(View.VISIBLE, splash.requireViewById<View>(R.id.actv_ads).visibility)
        val next = nextStarted(splash, "the language screen")
        assertEquals(LanguagesActivity::class.java.name, next.opens())
        assertTrue(splash.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("XYZ").any { "consentStatus" in it.msg }) // the consent step ran
        assertTrue(UserMessagingPlatform.getConsentInformation(app).canRequestAds())
        assertTrue(AdAnalyticInterstitial.events.toString(), "adShowSuccessfully" in AdAnalyticInterstitial.events)
        assertFalse(flag("isPremiumMember") || flag("isSubscribedMember")) // no Play Store: unpaid

        val languages = follow(next).get()
        assertEquals(15, languages.requireViewById<RecyclerView>(R.id.rv_languages).adapter!!.itemCount)
        languages.tap(R.id.acb_apply)
        val home = follow(nextStarted(languages, "the home screen")).get()
        assertTrue(listOf(R.id.mcv_pdf, R.id.mcv_archives, R.id.aciv_drawer).all { home.requireViewById<View>(it).isShown })
        home.requireViewById<View>(R.id.llc_privacy_policy) // the drawer and its rows

        // A second launch in the same test goes straight to Home, so the first-run pass through
        // languages is not repeated.
        assertEquals(HomeActivity::class.java.name, nextStarted(launch()).opens())
    }

    @Test
    fun aChosenLanguageIsTheOneHomeReadsInAndTheNextStartKeepsIt() {
        val languages = follow(nextStarted(launch(), "the language screen")).get()
        val list = languages.requireViewById<RecyclerView>(R.id.rv_languages)
        // Finds German by its code rather than by position, then scrolls so the row has a view
        // holder to click.
        val german = (list.adapter as LanguageAdapter).currentList.indexOfFirst { it.languageCode == "de" }
        list.scrollToPosition(german)
        TestSupport.idle()
        list.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        languages.tap(R.id.acb_apply)
        // Collects every TextView text under a view depth first in child order, so the tile labels
        // compare as an ordered list.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val tiles = listOf("PDF-Dateien", "Word-Dateien", "Excel-Dateien", "PowerPoint-Dateien", "Textdateien",
            "Letzte Dateien", "PDF-Konverter", "Bildkonverter", "PDF schützen", "Archive")
        val home = follow(nextStarted(languages, "the home screen")).get()
        assertEquals(tiles, texts(home.requireViewById(R.id.nsv_main)))
        // Relaunching must keep German without another visit to the language screen.
        val again = follow(nextStarted(launch(), "Home again")).get()
        assertEquals(tiles, texts(again.requireViewById(R.id.nsv_main)))
    }

    @Test
    fun billingChecksTakePurchasesFromTheStore() {
        val store = PlayStore().install()
        // A lifetime purchase and a monthly plan are both owned, so both flags should end true and
        // the subscription type should read Monthly.
        store.purchases += store.purchase("remove_ads_lifetime", "inapp")
        store.purchases += store.purchase("monthly_plan", "subs")
        val ads = launch().requireViewById<View>(R.id.actv_ads)
        // The checks answer on the billing library's threads.
        TestSupport.waitFor("the purchases to be read") {
            // The splash's ads label turning GONE is the on-screen sign that the purchases were
            // applied.
            flag("isSubscribedMember") && PdfPrefs.getString(app, "subscriptionType", "") == "Monthly" && ads.visibility == View.GONE
        }
        assertTrue(flag("isPremiumMember"))

        // Pending or gone purchases no longer count.
        store.purchases.clear()
        store.purchases += store.purchase("remove_ads_lifetime", "inapp", state = 4)
        launch()
        // The relaunch against the changed store must turn both flags off, so they are rewritten
        // from the store on a start, not only ever set.
        TestSupport.waitFor("the purchases to be read again") { !flag("isPremiumMember") && !flag("isSubscribedMember") }
    }

    @Test
    fun withoutAStoreTheFlagsKeepTheirValuesAndPremiumGetsNoSplashAd() {
        goOnline()
        PdfPrefs.setBoolean(app, "isPremiumMember", true)
        PdfPrefs.setBoolean(app, "isSubscribedMember", true)
        // Marking the language screen as seen sends this launch straight to Home.
        PdfPrefs.setBoolean(app, "isLanguagesActivityShown1.2.18", true)
        AdAnalyticInterstitial.clearAll()
        assertEquals(HomeActivity::class.java.name, nextStarted(launch()).opens())
        assertFalse(AdAnalyticInterstitial.events.toString(), "adShowSuccessfully" in AdAnalyticInterstitial.events)
        assertTrue(flag("isPremiumMember") && flag("isSubscribedMember"))
    }
}
