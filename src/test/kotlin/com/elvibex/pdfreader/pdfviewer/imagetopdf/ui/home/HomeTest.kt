/*
 * Tests the home screen's navigation: its tiles, drawer rows and toolbar icon, plus the ad screen
 * that every fourth counted tile tap goes through. It also covers the storage-access request that
 * replaces a tile's screen, the exit dialog on back and the one-time update check. Started intents
 * are read from Robolectric's shadow. For the ad, the test follows the intent and hands its result
 * back to Home, which then starts the tile's real screen. The internal helpers at the top are
 * shared with the languages tests in this package.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.ArchivesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.FavoriteFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.PdfConvertersActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.FilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.ImageConverterActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.LanguagesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent.RecentFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.removeads.RemoveAdsActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.SecurePdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** Runs block and returns the status the app asked the process to exit with, or null. */
internal fun exitStatus(block: () -> Unit): Int? {
    // Thrown from checkExit, so System.exit stops before ending the JVM and its status is carried
    // out to the catch below.
    class Exit(val status: Int) : SecurityException()
    val before = System.getSecurityManager()
    // checkPermission is overridden to allow everything, so only exit is blocked and the finally
    // can put the previous manager back.
    System.setSecurityManager(object : SecurityManager() {
        override fun checkExit(status: Int) = throw Exit(status)
        override fun checkPermission(perm: Permission) {}
    })
    // Returns null when block ends without asking to exit; the previous manager is restored either
    // way. Example: a click that calls exit(0) gives 0.
    return try { block(); null } catch (e: Exit) { e.status } finally { System.setSecurityManager(before) }
}

/**
 * requireViewById throws when the id is not in the layout, so a wrong id fails the test at the
 * tap.
 */
internal fun Activity.tap(id: Int) = requireViewById<View>(id).performClick()

/**
 * The class name of an explicit intent; null for implicit ones such as a VIEW or SEND intent.
 */
internal fun Intent.opens() = component?.className

/** Lets the drawer's slide run to its end (Robolectric draws no frames, so the test steps it). */
private fun DrawerLayout.settle(open: Boolean) =
    TestSupport.waitFor("the drawer to ${if (open) "open" else "close"}") { computeScroll(); isDrawerOpen(GravityCompat.START) == open }

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Starts a new Home activity on each call and returns it.
     */
    private fun home() = TestSupport.start(HomeActivity::class.java).get()

    @Test
    fun eachTileOpensItsScreenEveryFourthThroughAnAd() {
        TestSupport.device()
        val home = home()
        val tiles = listOf(
            Triple(R.id.mcv_pdf, FilesActivity::class.java, Type.PDF),
            Triple(R.id.mcv_word, FilesActivity::class.java, Type.WORD),
            Triple(R.id.mcv_excel, FilesActivity::class.java, Type.EXCEL),
            Triple(R.id.mcv_power_point, FilesActivity::class.java, Type.PPT),
            Triple(R.id.mcv_text, FilesActivity::class.java, Type.TEXT),
            Triple(R.id.mcv_recent, RecentFilesActivity::class.java, null),
            Triple(R.id.mcv_pdf_converter, PdfConvertersActivity::class.java, null),
            Triple(R.id.mcv_image_converter, ImageConverterActivity::class.java, null),
            Triple(R.id.mcv_secure_pdf, SecurePdfActivity::class.java, null),
            Triple(R.id.mcv_archives, ArchivesActivity::class.java, null),
        )
        // Counting from the first tile, taps 0, 4 and 8 (PDF, Text and Secure PDF) go through the
        // ad screen; the others open at once.
        tiles.forEachIndexed { i, (tile, screen, type) ->
            home.tap(tile)
            var next = nextStarted(home)
            if (i % 4 == 0) {
                assertEquals(AdLoadingActivity::class.java.name, next.opens())
                // The ad screen gets the interstitial unit id in its "adId" extra.
                assertEquals(home.getString(R.string.interstitial_ad_id), next.getStringExtra("adId"))
                val ad = TestSupport.follow(next).get()
                // The ad screen finishes itself once the ad has shown and closed. Its result is
                // then handed back to Home, which only then starts the tile's screen.
                TestSupport.waitFor("the ad to be shown and closed") { ad.isFinishing }
                shadowOf(home).receiveResult(next, shadowOf(ad).resultCode, shadowOf(ad).resultIntent)
                next = nextStarted(home)
            }
            // Document tiles all open FilesActivity and differ by the Type in fileTypeKey; other
            // screens get no Type, so the extra reads null.
            assertEquals(screen.name, next.opens())
            @Suppress("DEPRECATION")
            assertEquals(type, next.getParcelableExtra<Type>("fileTypeKey"))
        }
    }

    @Test
    fun aReturningUserMeetsTheFirstAdOnTheFourthTapAndAPremiumUserNever() {
        TestSupport.device()
        // With this flag set, the first ad comes on the fourth tap instead of the first.
        PdfPrefs.setBoolean(app, "isAdFirstClick", true)
        var home = home()
        val recent = RecentFilesActivity::class.java.name
        assertEquals(listOf(recent, recent, recent, AdLoadingActivity::class.java.name),
            (1..4).map { home.tap(R.id.mcv_recent); nextStarted(home).opens() })
        // A premium user never meets the ad, so five taps give five direct starts.
        PdfPrefs.setBoolean(app, "isPremiumMember", true)
        home = home()
        assertEquals(List(5) { recent }, (1..5).map { home.tap(R.id.mcv_recent); nextStarted(home).opens() })
    }

    @Test
    fun withoutStorageAccessATileOnlyAsksForIt() {
        TestSupport.device(storageAccess = false)
        val home = home()
        home.tap(R.id.mcv_pdf)
        val ask = nextStarted(home)
        // The tile starts the all-files-access settings page for this package and nothing else.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.action)
        assertEquals("package:${app.packageName}", ask.dataString)
        TestSupport.idle()
        assertNull(shadowOf(home).nextStartedActivity)
        // The user allows it in Settings and comes back; the count of tile taps has not moved.
        TestSupport.grantStorageAccess()
        // Settings answers with CANCELED, yet with access now granted, Home toasts that permission
        // was granted.
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null)
        assertEquals(home.getString(R.string.permission_granted), ShadowToast.getTextOfLatestToast())
        home.tap(R.id.mcv_archives)
        // This is the first counted tap, so like the first tile in the tile test it goes through
        // the ad.
        assertEquals(AdLoadingActivity::class.java.name, nextStarted(home).opens())
    }

    @Test
    fun drawerRowsAndTheRemoveAdsIconStartTheirScreens() {
        TestSupport.device()
        val home = home()
        val drawer = home.requireViewById<DrawerLayout>(R.id.dl_home)
        // Each row is paired with a check on the intent it starts; the external ones are implicit
        // and are checked by action and data.
        val rows = listOf<Pair<Int, (Intent) -> Boolean>>(
            R.id.llc_recent to { it.opens() == RecentFilesActivity::class.java.name },
            R.id.llc_favorite to { it.opens() == FavoriteFilesActivity::class.java.name },
            R.id.llc_remove_ads to { it.opens() == RemoveAdsActivity::class.java.name },
            R.id.llc_more_apps to { it.action == Intent.ACTION_VIEW && it.dataString!!.startsWith("https://play.google.com/store/apps/developer") },
            R.id.llc_languages to { it.opens() == LanguagesActivity::class.java.name },
            R.id.llc_share to { it.action == Intent.ACTION_SEND && it.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}") },
            R.id.llc_rate_us to { it.action == Intent.ACTION_VIEW && it.dataString == "market://details?id=${app.packageName}" },
            R.id.llc_feedback to {
                @Suppress("DEPRECATION") val mail = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                it.action == Intent.ACTION_CHOOSER && mail.action == Intent.ACTION_SENDTO && mail.data!!.schemeSpecificPart == "support@mail.example"
            },
            R.id.llc_privacy_policy to { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("privacy-policy.html") },
        )
        for ((row, opens) in rows) {
            // The drawer is opened before each row and must be fully closed again before the row's
            // intent is read.
            home.tap(R.id.aciv_drawer)
            drawer.settle(open = true)
            home.tap(row)
            drawer.settle(open = false)
            val next = nextStarted(home)
            // The failure message names the row's resource entry and the intent it started.
            assertTrue("${home.resources.getResourceEntryName(row)} -> $next", opens(next))
        }
        // The toolbar's remove-ads icon too, once until Home shows again.
        home.tap(R.id.aciv_remove_ads)
        assertEquals(RemoveAdsActivity::class.java.name, nextStarted(home).opens())
        home.tap(R.id.aciv_remove_ads)
        TestSupport.idle()
        // The second icon tap starts nothing.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun backOpensTheExitDialogNoClosesItYesEndsTheApp() {
        TestSupport.device()
        val home = home()
        val drawer = home.requireViewById<DrawerLayout>(R.id.dl_home)
        home.tap(R.id.aciv_drawer)
        drawer.settle(open = true)
        // With the drawer open, back only closes it and shows no dialog.
        home.onBackPressedDispatcher.onBackPressed()
        drawer.settle(open = false)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        home.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val ad = dialog.requireViewById<ViewGroup>(R.id.fl_native_ad_exit)
        // Polls until the exit dialog's native ad headline has been filled in.
        TestSupport.waitFor("the exit ad") { ad.findViewById<TextView>(com.app.glow.R.id.ad_headline)?.text == "Test ad native-exit" }
        dialog.requireViewById<View>(R.id.acb_no).performClick()
        // No only dismisses the dialog; Home keeps running.
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        // Back shows the same dialog object again rather than a new one.
        assertTrue(dialog.isShowing)
        // Yes asks the process to exit with status 0, which exitStatus catches; Home is already
        // finishing by then.
        assertEquals(0, exitStatus { dialog.requireViewById<View>(R.id.acb_yes).performClick() })
        assertTrue(home.isFinishing)
    }

    @Test
    fun updateCheckRunsOncePerProcess() {
        TestSupport.device()
        // Raising the flag allows one update check, and the check clears it, which gates later
        // Home starts.
        Util.showInAppUpdate = true
        // Counts the update-check lines Home logs under the Testing tag.
        val checks = { ShadowLog.getLogsForTag("Testing").count { it.msg.startsWith("checkForAppUpdate") } }
        home()
        TestSupport.waitFor("the update check to answer (no Play Store: no update)") { checks() == 1 }
        assertFalse(Util.showInAppUpdate)
        home()
        // Two seconds of idle time give a second check room to run; none runs, because the flag
        // stayed false.
        TestSupport.idle(2000)
        assertEquals(1, checks())
    }
}
