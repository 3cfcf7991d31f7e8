/*
 * Checks the PDF-to-text converter reached from the PDF converters hub. The file list shows only
 * PDFs, and a tapped row plus a confirmation writes the document's text to a .txt file with the
 * same base name. A PDF with no text only toasts, and a password-protected PDF opens a password
 * dialog that can be retried. Each test writes its inputs to shared storage, opens a fresh hub and
 * waits on toasts, because conversion finishes asynchronously.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.pdftotext

import android.view.View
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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.tapInDialog
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.tapRow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.writePdf
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.PdfConvertersActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PdfToTextTest {
    /**
     * A getter, so storageFile is called again on each read rather than once when the test is
     * constructed.
     */
    private val outDir get() = storageFile("Pdf Reader/Converted Files/Pdf to Text")

    @Before
    fun device() {
        TestSupport.device()
        // With the counter at 1, the card tap opens its screen without the ad detour, so follow()
        // reaches the converter screen.
        Util.clickCount = 1
    }

    private fun pdfToText(): RecyclerView {
        val hub = TestSupport.start(PdfConvertersActivity::class.java).get()
        hub.requireViewById<View>(R.id.mcv_pdf_to_text).performClick()
        return follow(nextStarted(hub)).get().requireViewById(R.id.rv_files)
    }

    private fun toast(id: Int) = waitFor(app.getString(id)) { ShadowToast.getTextOfLatestToast() == app.getString(id) }

    @Test
    fun aPdfsTextIsSavedPageByPage() {
        writePdf(storageFile("Documents/paper.pdf"), "First page", "Second page")
        storageFile("Documents/notes.txt").writeText("not a PDF")
        val list = pdfToText()

        // notes.txt is on storage too but stays out of the list.
        assertEquals(listOf("paper.pdf"), listed(list, 1))
        tapRow(list, 0)
        tapInDialog(R.id.acb_yes)

        toast(R.string.file_converted_successfully)
        // Pages are joined with a single newline, with none after the last page.
        assertEquals("First page\nSecond page", storageFile("Pdf Reader/Converted Files/Pdf to Text/paper.txt").readText())
    }

    @Test
    fun aProtectedPdfAsksForItsPasswordAndOneWithoutTextSaysSo() {
        writePdf(storageFile("Documents/locked.pdf"), "Secret plans", password = "open sesame")
        writePdf(storageFile("Documents/blank.pdf"), "")
        val list = pdfToText()
        // Row order is not fixed, so rows are found by file name.
        val names = listed(list, 2)

        tapRow(list, names.indexOf("blank.pdf"))
        tapInDialog(R.id.acb_yes)
        toast(R.string.no_text_found)
        // No output folder is created when there is no text to save.
        assertFalse(outDir.exists())

        // A wrong password only toasts; each try starts again from the row tap and the
        // confirmation, which bring the password dialog back.
        for (password in listOf("wrong", "open sesame")) {
            TestSupport.idle(600)
            tapRow(list, names.indexOf("locked.pdf"))
            tapInDialog(R.id.acb_yes)
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(app.getString(R.string.enter_password), dialog.findViewById<TextView>(R.id.actv_title).text.toString())
            (dialog.findViewById<View>(R.id.til_password) as TextInputLayout).editText!!.setText(password)
            tapInDialog(R.id.acb_okay)
            if (password == "wrong") toast(R.string.password_is_incorrect)
        }
        toast(R.string.file_converted_successfully)
        assertEquals("Secret plans", storageFile("Pdf Reader/Converted Files/Pdf to Text/locked.txt").readText())
    }
}
