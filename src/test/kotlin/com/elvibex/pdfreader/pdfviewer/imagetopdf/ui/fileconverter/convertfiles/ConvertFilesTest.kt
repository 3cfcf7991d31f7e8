/*
 * Tests Word to PDF conversion against a local ConverterServer. The server starts once and its
 * address is handed to the app through the "converter.baseUrl" system property before every test.
 * Each test sets the subscriber preference, so the Word card opens the converter's file list and
 * not the subscription screen. The first test uploads a real .docx and checks the saved PDF's name
 * and text. The second checks three refusals: an oversized file, a file that is not a real .docx,
 * and a tap with no network, after which nothing is saved.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.convertfiles

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import converterserver.ConverterServer
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConvertFilesTest {
    companion object {
        /**
         * The lazy companion property starts the server at most once per JVM, and both tests share
         * it.
         */
        private val baseUrl by lazy { ConverterServer.start() }
    }

    /**
     * The output folder is resolved on each access, so it points into the storage that device()
     * has just set up.
     */
    private val out get() = storageFile("Pdf Reader/Converted Files/Word to Pdf")

    @Before
    fun device() {
        // This is set before any screen opens, so the converter finds the test server's address.
        System.setProperty("converter.baseUrl", baseUrl)
        TestSupport.device()
        PdfPrefs.setBoolean(app, "isSubscribedMember", true)
    }

    /**
     * A real .docx built with POI, holding one paragraph with the given text.
     */
    private fun docx(path: String, text: String) = storageFile(path).apply {
        outputStream().use { XWPFDocument().apply { createParagraph().createRun().setText(text) }.write(it) }
    }

    /** The Word to PDF screen as the hub's card opens it, with its file list. */
    private fun wordToPdf(): RecyclerView {
        val hub = TestSupport.start(PdfConvertersActivity::class.java).get()
        hub.requireViewById<View>(R.id.mcv_word_to_pdf).performClick()
        // The card's intent is started as the system would, and the converter screen's file list
        // is returned.
        return follow(nextStarted(hub)).get().requireViewById(R.id.rv_files)
    }

    @Test
    fun uploadsTheChosenWordFileAndSavesThePdfAnswer() {
        docx("Documents/report.docx", "Quarterly figures are up")
        writePdf(storageFile("Documents/paper.pdf"), "not Word")
        storageFile("Documents/notes.txt").writeText("not Word either")

        val list = wordToPdf()
        // Only the .docx is listed, and the PDF and text file placed beside it are not.
        assertEquals(listOf("report.docx"), listed(list, 1))
        tapRow(list, 0)
        tapInDialog(R.id.acb_yes)

        // The folder may not exist before the first save, hence the null-safe list().
        waitFor("the converted file") { out.list()?.isNotEmpty() == true }
        val saved = out.listFiles()!!.single()
        // The saved name is the source's base name with a 13-digit number added, then .pdf.
        assertTrue(saved.name, Regex("report-\\d{13}\\.pdf").matches(saved.name))
        // The toast can arrive after the file, so it is awaited separately.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.file_converted_successfully) }
        assertTrue(pdfPages(saved).single().contains("Quarterly figures are up"))
    }

    @Test
    fun refusesAFileTooLargeAnUnconvertibleOneAndWorkWithoutNetwork() {
        // One byte over the size limit.
        storageFile("Documents/big.docx").writeBytes(ByteArray(2_300_001))
        // Has a .docx name, but its content is plain text rather than a zip.
        storageFile("Documents/broken.docx").writeText("no zip inside")
        docx("Documents/small.docx", "Fine")
        val list = wordToPdf()
        // The test does not rely on row order, so rows are found by name.
        val names = listed(list, 3)

        tapRow(list, names.indexOf("big.docx"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The size dialog offers no Yes button. Its message is the first child of the Okay
        // button's parent.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.acb_yes) == null)
        val told = (ShadowDialog.getLatestDialog().findViewById<View>(R.id.acb_okay).parent as ViewGroup).getChildAt(0) as TextView
        assertTrue(told.text.toString(), told.text.contains("no larger than 2.3 MB")) // the limit is 2,300,000 bytes
        tapInDialog(R.id.acb_okay)

        // This file passes the size check and reaches the Yes dialog, and the refusal comes only
        // after confirming.
        tapRow(list, names.indexOf("broken.docx"))
        tapInDialog(R.id.acb_yes)
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.this_file_can_not_be_converted) }

        // With no active network the toast appears at once, without waiting, and no file is
        // written.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tapRow(list, names.indexOf("small.docx"))
        tapInDialog(R.id.acb_yes)
        assertEquals("No internet", ShadowToast.getTextOfLatestToast())
        assertFalse(out.list()!!.any())
    }
}
