/*
 * Checks the text-to-PDF converter. With a text file and a PDF on storage, only the text file is
 * listed. Tapping it and confirming writes a PDF with the same base name under Converted
 * Files/Text to Pdf, whose single page carries the file's text with its line breaks.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.texttopdf

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.follow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.storageFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.listed
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.pdfPages
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.tapInDialog
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.tapRow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.writePdf
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.PdfConvertersActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextToPdfTest {
    @Test
    fun aTextFileBecomesAPdfOfItsText() {
        // Device setup comes first, before any file is written or the hub is started.
        TestSupport.device()
        storageFile("Documents/notes.txt").writeText("Shopping list\nmilk\nbread")
        // A PDF on storage that the text list must leave out.
        writePdf(storageFile("Documents/paper.pdf"), "not text")
        // Set before the hub starts, so the card tap opens the converter screen directly rather
        // than the ad screen.
        Util.clickCount = 1
        val hub = TestSupport.start(PdfConvertersActivity::class.java).get()
        hub.requireViewById<View>(R.id.mcv_text_to_pdf).performClick()
        val list = follow(nextStarted(hub)).get().requireViewById<RecyclerView>(R.id.rv_files)

        assertEquals(listOf("notes.txt"), listed(list, 1))
        tapRow(list, 0)
        tapInDialog(R.id.acb_yes)

        val pdf = storageFile("Pdf Reader/Converted Files/Text to Pdf/notes.pdf")
        // The PDF is written in the background, and the toast signals that it is done.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pdf_generated_successfully) }
        // One list entry per page: the three lines fit on one page and keep their newlines.
        assertEquals(listOf("Shopping list\nmilk\nbread"), pdfPages(pdf))
    }
}
