/*
 * Checks where PdfConvertersActivity's cards lead. The six office cards open SubscriptionActivity
 * until the "isSubscribedMember" preference is set, and then ConvertFilesActivity with the
 * matching ConversionType extra. The free tools sometimes go first through AdLoadingActivity and
 * open their screen once it returns a result. The tap helper pauses and resumes the hub before
 * each click and returns the intent that click started.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.convertfiles.ConvertFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.data.ConversionType
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.ImageToPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.pdftotext.PdfToTextActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.subscription.SubscriptionActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.texttopdf.TextToPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PdfConvertersTest {
    /** Taps a card as a user back on the screen does (the screen re-arms its cards on resume). */
    private fun tap(hub: ActivityController<PdfConvertersActivity>, id: Int): Intent {
        // nextStarted consumes the intent it finds, so each tap sees only the activity its own
        // click started.
        hub.pause().resume()
        hub.get().requireViewById<View>(id).performClick()
        return nextStarted(hub.get())
    }

    @Test
    fun officeCardsOpenTheConverterOnlyForASubscriber() {
        TestSupport.device()
        val hub = TestSupport.start(PdfConvertersActivity::class.java)
        // The premium badge shows on the Word card before the user subscribes.
        assertEquals(View.VISIBLE, hub.get().requireViewById<View>(R.id.aciv_premium_word_to_pdf).visibility)
        assertEquals(SubscriptionActivity::class.java.name, tap(hub, R.id.mcv_word_to_pdf).component!!.className)

        // The preference is set on the running hub, and the tap helper's resume comes before the
        // next click.
        PdfPrefs.setBoolean(app, "isSubscribedMember", true)
        val cards = mapOf(
            R.id.mcv_word_to_pdf to ConversionType.WordToPdf,
            R.id.mcv_excel_to_pdf to ConversionType.ExcelToPdf,
            R.id.mcv_power_point_to_pdf to ConversionType.PowerPointToPdf,
            R.id.mcv_pdf_to_word to ConversionType.PdfToWord,
            R.id.mcv_pdf_to_excel to ConversionType.PdfToExcel,
            R.id.mcv_pdf_to_power_point to ConversionType.PdfToPowerPoint,
        )
        // mapOf keeps insertion order, so the cards are tapped in the order listed. Each must
        // carry its type under "fileConversionTypeKey".
        for ((card, type) in cards) {
            val next = tap(hub, card)
            assertEquals(ConvertFilesActivity::class.java.name, next.component!!.className)
            assertEquals(type, next.getParcelableExtra<ConversionType>("fileConversionTypeKey"))
        }
    }

    @Test
    fun freeToolsOpenTheirScreensWithAnAdEveryFourthTap() {
        TestSupport.device()
        // The click counter is reset so this test starts from 0 whatever earlier tests left in it.
        Util.clickCount = 0
        val hub = TestSupport.start(PdfConvertersActivity::class.java)

        // Trace: the 1st tap (count 0) goes to the ad, the 2nd to 4th go straight to their tools,
        // and the 5th goes to the ad again.
        val ad = tap(hub, R.id.mcv_text_to_pdf)
        assertEquals(AdLoadingActivity::class.java.name, ad.component!!.className)
        // The ad screen is given the interstitial ad unit id as "adId".
        assertEquals(app.getString(R.string.interstitial_ad_id), ad.getStringExtra("adId"))
        // The ad screen closes (however it ends) and the tool opens after it.
        shadowOf(hub.get()).receiveResult(ad, Activity.RESULT_CANCELED, null)
        // The tool only starts once the ad screen's result arrives, even a cancelled one.
        assertEquals(TextToPdfActivity::class.java.name, nextStarted(hub.get()).component!!.className)

        assertEquals(PdfToTextActivity::class.java.name, tap(hub, R.id.mcv_pdf_to_text).component!!.className)
        assertEquals(ImageToPdfActivity::class.java.name, tap(hub, R.id.mcv_image_to_pdf).component!!.className)
        assertEquals(TextToPdfActivity::class.java.name, tap(hub, R.id.mcv_text_to_pdf).component!!.className)
        val fifth = tap(hub, R.id.mcv_image_to_pdf)
        assertEquals(AdLoadingActivity::class.java.name, fifth.component!!.className)
        // An OK result from the ad screen likewise leads on to the tool that was tapped.
        shadowOf(hub.get()).receiveResult(fifth, Activity.RESULT_OK, null)
        assertEquals(ImageToPdfActivity::class.java.name, nextStarted(hub.get()).component!!.className)

        // A premium user is never sent through the ad, whatever the count.
        PdfPrefs.setBoolean(app, "isPremiumMember", true)
        assertEquals(PdfToTextActivity::class.java.name, tap(hub, R.id.mcv_pdf_to_text).component!!.className)
    }
}
