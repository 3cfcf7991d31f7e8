/*
 * Robolectric tests of the native ad path: which template each app screen puts in its ad frame,
 * that every NativeCategoryParent subclass inflates its data-binding layout and fills its views
 * from a NativeAd, and AdGlow's load-and-populate and inventory calls. The test ads carry a
 * headline built from the unit id, as "Test ad n-one" for unit n-one, and a unit added to
 * MobileAds.failingAdUnitIds fails its load. Loads complete only when TestSupport.idle runs the
 * posted work, so each call is followed by an idle before its answer is checked.
 */
package com.app.glow

import android.app.Activity
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.app.glow.databinding.NativeLayoutLargeCatDsBindingImpl
import com.app.glow.inventory.*
import com.app.glow.managers.AdGlow
import com.app.glow.view.*
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R as AppR
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.PdfConvertersActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.ImageConverterActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.LanguagesActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GlowNativeTest : GlowTest() {
    /**
     * Each screen puts its template as the first child of a FrameLayout; the cast fails the test
     * if that child is not a NativeCategoryParent.
     */
    private fun Activity.adIn(frameId: Int) = requireViewById<FrameLayout>(frameId).getChildAt(0) as NativeCategoryParent<*>

    @Test
    fun screensShowTheirNativeAds() {
        val home = TestSupport.start(HomeActivity::class.java).get()
        // The native load runs as posted work, so the screen is idled before its frame is read.
        TestSupport.idle()
        val homeAd = home.adIn(AppR.id.fl_native_ad_home)
        assertTrue(homeAd is NativeSmallCatF)
        assertEquals("Test ad native-home", homeAd.adHeadline.text)
        // assertSame checks identity: the bound ad is the very object the inventory holds under
        // that key.
        assertSame(AdInventoryNative.find("homeNativeAd"), homeAd.nativeAdBinding.nativeAd) // kept for later screens
        // Back on home opens an exit dialog with its own large template, filled from a different
        // unit.
        home.onBackPressedDispatcher.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        val exitAd = exit.requireViewById<FrameLayout>(AppR.id.fl_native_ad_exit).getChildAt(0)
        assertTrue(exitAd is NativeLargeCatA)
        assertEquals("Test ad native-exit", (exitAd as NativeLargeCatA).adHeadline!!.text)

        // Each entry pairs a screen with its ad frame and the exact template class; assertSame on
        // the class rejects a subclass.
        val screens = listOf(
            Triple(LanguagesActivity::class.java, AppR.id.fl_native_ad_language, NativeSmallCatC::class.java),
            Triple(PdfConvertersActivity::class.java, AppR.id.fl_native_ad_pdf_converters, NativeSmallCatG::class.java),
            Triple(ImageConverterActivity::class.java, AppR.id.fl_native_ad_image_converter, NativeSmallCatG::class.java))
        for ((screen, frameId, template) in screens) {
            val activity = TestSupport.start(screen).get()
            TestSupport.idle()
            val ad = activity.adIn(frameId)
            assertSame(template, ad.javaClass)
            // The headline is compared with the bound ad's own headline, so the check holds
            // whichever unit the screen loads.
            assertEquals(ad.nativeAdBinding.nativeAd.headline, ad.adHeadline.text)
        }
    }

    @Test
    fun everyTemplateInflatesItsLayoutAndShowsTheAd() {
        val activity = host().get()
        val frame = activity.frame
        var ad: NativeAd? = null
        // One ad is loaded once and then populated into every template in turn, each checked as
        // the frame's first child afterwards.
        AdGlow.loadNativeAd(activity, "n-all") { ad = it }
        TestSupport.idle()
        val nativeAd = ad!!
        val templates = listOf(NativeLargeCatA(activity), NativeLargeCatB(activity), NativeLargeCatC(activity),
            NativeLargeCatD(activity), NativeLargeCatE(activity), NativeLargeCatF(activity), NativeSmallCatA(activity),
            NativeSmallCatB(activity), NativeSmallCatC(activity), NativeSmallCatD(activity), NativeSmallCatE(activity),
            NativeSmallCatF(activity), NativeSmallCatG(activity), NativeGoogleExample(activity))
        for (template in templates) {
            val name = template.javaClass.simpleName
            var shown = false
            AdGlow.populateNativeAd(nativeAd, frame, template) { shown = it }
            assertTrue(name, shown)
            assertSame(name, template, frame.getChildAt(0))
            // The template's binding must be the one attached to its inflated root, which shows
            // that the layout went through data binding.
            assertSame(name, template.binding, DataBindingUtil.getBinding<ViewDataBinding>(template.getChildAt(0)))
            val adView = template.nativeAdBinding
            assertSame(name, nativeAd, adView.nativeAd)
            assertSame(name, template.adHeadline, adView.headlineView)
            assertEquals(name, nativeAd.headline, template.adHeadline.text)
            // Views a template lacks are null; the let skips them, so only the views present are
            // compared.
            mapOf(template.adBody to nativeAd.body, template.adCallToAction to nativeAd.callToAction,
                template.adPrice to nativeAd.price, template.adStore to nativeAd.store, template.adAdvertiser to nativeAd.advertiser)
                .forEach { (view, text) -> view?.let { assertEquals(name, text, it.text) } }
            // The test ads carry a rating of 4.5.
            template.adStars?.let { assertEquals(name, 4.5f, it.rating) }
            template.adAppIcon?.let { assertNotNull(name, it.drawable) }
            // The media view holds exactly one child once populated.
            template.adMedia?.let { assertEquals(name, 1, it.childCount) }
        }
        // the one layout only the binder mapper names
        val ds = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.native_layout_large_cat_ds, frame, false)
        // The concrete Impl class shows that the generated binder mapper maps this layout.
        assertTrue(ds is NativeLayoutLargeCatDsBindingImpl)

        // load and show in one call; a unit that fails leaves the frame as it was
        val answers = mutableListOf<Boolean>()
        MobileAds.failingAdUnitIds += "n-none"
        // Answers true once the template is filled and false when the unit fails; the failing
        // call's NativeSmallCatB never replaces the NativeSmallCatA already in the frame.
        AdGlow.loadAndPopulateNativeAd(activity, frame, NativeSmallCatA(activity), "n-one") { answers += it }
        AdGlow.loadAndPopulateNativeAd(activity, frame, NativeSmallCatB(activity), "n-none") { answers += it }
        TestSupport.idle()
        assertEquals(listOf(true, false), answers)
        assertEquals("Test ad n-one", (frame.getChildAt(0) as NativeSmallCatA).adHeadline!!.text)

        // the inventory: an ad is loaded once per inventory id and reused
        var first: NativeAd? = null
        AdGlow.loadNativeAdInInventory(activity, "inv", "n-inv") { first = it }
        TestSupport.idle()
        // The second load under the same inventory id answers with the same NativeAd object as the
        // first.
        AdGlow.loadNativeAdInInventory(activity, "inv", "n-inv") { assertSame(first, it) }
        var fromInventory = false
        // Fills NativeSmallCatC from the ad stored under inv; afterwards the frame holds the same
        // object first loaded.
        AdGlow.populateNativeAdFromInventory(activity, frame, NativeSmallCatC(activity), "inv", "n-inv", false) { fromInventory = it }
        // The failing unit answers null, recorded as true by the == null test, which makes the
        // third entry of [true, false, true].
        AdGlow.loadNativeAdInInventory(activity, "inv-none", "n-none") { answers += it == null }
        TestSupport.idle()
        assertTrue(fromInventory)
        assertSame(first, (frame.getChildAt(0) as NativeSmallCatC).nativeAdBinding!!.nativeAd)
        assertEquals(listOf(true, false, true), answers)
    }
}
