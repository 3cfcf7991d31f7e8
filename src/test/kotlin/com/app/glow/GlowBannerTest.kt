/*
 * Robolectric tests of banner handling through AdGlow: loading into AdInventoryBanner, showing
 * into a FrameLayout, destroying, collapsible placement and fragment-bound lifetime. Loads finish
 * only when TestSupport.idle runs, so each check that needs a loaded banner comes after an idle
 * call. Every callback answer is appended to one list, and the assertions read its order.
 */
package com.app.glow

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.glow.inventory.*
import com.app.glow.managers.AdGlow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R as AppR
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.ArchivesActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AdAnalyticBanner

@RunWith(RobolectricTestRunner::class)
class GlowBannerTest : GlowTest() {
    /**
     * Text of the view inside the frame's first child, which must be an AdView or the cast throws;
     * null when that AdView has no child.
     */
    private fun FrameLayout.banner() = ((getChildAt(0) as AdView).getChildAt(0) as TextView?)?.text?.toString()

    @Test
    fun archivesScreenShowsItsBanner() {
        val archives = TestSupport.start(ArchivesActivity::class.java).get()
        val frame = archives.requireViewById<FrameLayout>(AppR.id.fl_collapsible_banner_archives)
        val adView = frame.getChildAt(0) as AdView
        assertEquals("Test banner banner-collapsible", frame.banner())
        assertNotNull(adView.adSize)
        assertTrue("adLoadedSuccessfully: Ad loaded successfully from cache" in AdAnalyticBanner.events)
    }

    @Test
    fun bannersAreStoredShownCollapsedAndDestroyed() {
        val activity = host().get()
        val frame = activity.frame
        val answers = mutableListOf<Boolean>()
        AdGlow.loadAdaptiveBanner(activity, "b-stored") { answers += it }
        AdGlow.showAdaptiveBanner("b-stored", frame) { answers += it } // not loaded yet
        TestSupport.idle()
        AdGlow.showAdaptiveBanner("b-stored", frame) { answers += it }
        // Order: the first show answers false at once, idle then delivers the load's true, and the
        // second show gives true.
        assertEquals(listOf(false, true, true), answers)
        assertSame(AdInventoryBanner.find("b-stored"), frame.getChildAt(0))
        assertEquals("Test banner b-stored", frame.banner())

        AdGlow.destroyBanner("b-stored", frame) { answers += it }
        AdGlow.destroyBanner("b-none", frame) { answers += it }
        AdGlow.showAdaptiveBanner("b-stored", frame) { answers += it } // destroyed, so not shown again
        // Destroying a stored banner gives true, an unknown id false, and showing the destroyed id
        // false; the frame is left empty.
        assertEquals(listOf(true, false, false), answers.takeLast(3))
        assertEquals(0, frame.childCount)

        // collapsible banners carry their placement to the ad network
        AdGlow.loadCollapsibleBanner(activity, "top", "b-top") { answers += it }
        TestSupport.idle()
        AdGlow.showCollapsibleBanner("b-top", frame) { answers += it }
        assertEquals("Test banner b-top (collapsible top)", frame.banner())
        AdGlow.loadAndShowCollapsibleBanner(activity, "bottom", "b-bottom", frame) { answers += it }
        TestSupport.idle()
        assertEquals("Test banner b-bottom (collapsible bottom)", frame.banner())
        MobileAds.failingAdUnitIds += "b-none"
        AdGlow.loadAndShowAdaptiveBanner(activity, "b-none", frame) { answers += it }
        TestSupport.idle()
        // The last four answers are b-top's load and show, b-bottom's load-and-show, and false for
        // b-none, listed in failingAdUnitIds before its load.
        assertEquals(listOf(true, true, true, false), answers.takeLast(4))
        // banner() returning null means the frame's first child is still an AdView, but with no
        // text view in it, so nothing shows for the failed id.
        assertEquals(null, frame.banner())

        // bound to a fragment, the banner is destroyed with it
        val host = Fragment()
        // commitNow attaches the fragment at once, so it is live when the banner is bound to it;
        // the remove below is immediate too, letting the next assertion run without idling.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        AdGlow.loadAndShowCollapsibleBannerFragment(activity, host, "bottom", "b-fragment", frame) { answers += it }
        TestSupport.idle()
        assertEquals("Test banner b-fragment (collapsible bottom)", frame.banner())
        activity.supportFragmentManager.beginTransaction().remove(host).commitNow()
        assertEquals(null, frame.banner())

        AdGlow.clearAllBanner()
        // clearAllBanner also empties the banner recorder and drops stored banners from the
        // inventory.
        assertTrue(AdAnalyticBanner.events.isEmpty())
        assertEquals(null, AdInventoryBanner.find("b-top"))
    }
}
