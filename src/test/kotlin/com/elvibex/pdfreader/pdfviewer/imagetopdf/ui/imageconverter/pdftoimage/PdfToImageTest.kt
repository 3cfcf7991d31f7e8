/*
 * Covers the PDF to JPG and PDF to PNG tools reached from ImageConverterActivity, on PDFs written
 * through storageFile. list opens a card and returns the file list. rendered waits until the page
 * grid has the expected count and pagesLoaded holds. generate presses the button and waits for the
 * success toast. The tests check which pages are picked and in what order, the button label
 * counting them, and the password prompt for a protected PDF. They also check the folder, names,
 * sizes and real formats of the images written.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.follow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.storageFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.listed
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.tapInDialog
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.tapRow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.writePdf
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.ImageConverterActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfToImageTest {
    @Before
    fun device() {
        TestSupport.device()
        // The click count starts at 1 here, not at the 0 SecurePdfToolsTest uses, where the first
        // tap from 0 goes through the ad screen.
        Util.clickCount = 1
    }

    /** The PDF list a card of the image converter opens (the hub scans the files on opening). */
    private fun list(card: Int): Pair<Activity, RecyclerView> {
        val hub = TestSupport.start(ImageConverterActivity::class.java).get()
        hub.requireViewById<View>(card).performClick()
        val screen = follow(nextStarted(hub)).get()
        return screen to screen.requireViewById(R.id.rv_files)
    }

    private fun rendered(screen: Activity, count: Int): RecyclerView {
        val pages = screen.requireViewById<RecyclerView>(R.id.rv_pages)
        waitFor("$count pages") { pages.adapter!!.itemCount == count && ToolScreens.pagesLoaded(screen) }
        return pages
    }

    private fun generateLabel(screen: Activity) = screen.requireViewById<TextView>(R.id.acb_continue).text.toString()
    /**
     * Builds the expected label; label(2), for example, is the generate string, a space, 2, a
     * space and the pages string.
     */
    private fun label(n: Int) = app.getString(R.string.generate) + " " + n + " " + app.getString(R.string.pages)

    private fun generate(screen: Activity) {
        screen.requireViewById<View>(R.id.acb_continue).performClick()
        // The success toast marks the end of writing, and the screen must be finishing by then.
        waitFor("the images") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.images_generated_successfully) }
        assertTrue(screen.isFinishing)
    }

    /**
     * Reads the format from the file's bytes via the first matching ImageIO reader, so the
     * extension alone cannot pass the check.
     */
    private fun format(file: File) = ImageIO.getImageReaders(ImageIO.createImageInputStream(file)).next().formatName.lowercase()

    @Test
    fun selectedPagesAreSavedAsJpegsInTheOrderChosen() {
        // Page widths are 100, 150 and 200 points for indexes 0, 1 and 2. The text file checks
        // that non-PDFs stay out of the list.
        writePdf(storageFile("Documents/pages.pdf"), "one", "two", "three", width = { 100f + 50f * it })
        storageFile("Documents/notes.txt").writeText("not a PDF")
        val (listScreen, files) = list(R.id.mcv_pdf_to_jpg)
        assertEquals(app.getString(R.string.pdf_to_jpg), listScreen.requireViewById<TextView>(R.id.actv_title).text)
        assertEquals(listOf("pages.pdf"), listed(files, 1))
        tapRow(files, 0)
        val screen = follow(nextStarted(listScreen)).get()
        val pages = rendered(screen, 3)
        // The first page starts selected, so the label counts 1 before any tap.
        assertEquals(label(1), generateLabel(screen))

        // Selection trace: tapping index 2 adds it (2 pages) and tapping index 0 removes it (1).
        // Select all gives 3, and a second select all clears every page, hiding the button.
        tapRow(pages, 2)
        assertEquals(label(2), generateLabel(screen))
        tapRow(pages, 0)
        assertEquals(label(1), generateLabel(screen))
        val selectAll = screen.requireViewById<CheckBox>(R.id.cb_select_all)
        selectAll.performClick()
        assertEquals(label(3), generateLabel(screen))
        for (i in 0..2) {
            pages.scrollToPosition(i)
            // Scrolled one at a time because rows off screen have no view holder to check.
            waitFor("page $i ticked") { pages.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<CheckBox>(R.id.cb_selected)?.isChecked == true }
        }
        selectAll.performClick()
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.acb_continue).visibility)
        // Picking index 1 before index 0 makes that the output order.
        tapRow(pages, 1)
        tapRow(pages, 0)

        generate(screen)
        val folder = storageFile("Pdf Reader/Converted Files/Pdf to Jpg/pages")
        // Output goes into a folder named after the PDF, with one file per picked page numbered by
        // pick order.
        assertEquals(listOf("page1.jpg", "page2.jpg"), folder.list()!!.sorted())
        // page1 is the second page (150 pt at scale 2), page2 the first (100 pt).
        assertEquals(listOf(300, 200), listOf("page1.jpg", "page2.jpg").map { ImageIO.read(File(folder, it)).width })
        assertEquals("jpeg", format(File(folder, "page1.jpg")))
    }

    @Test
    fun aProtectedPdfAsksForItsPasswordAndPngsGoToAFreeFolder() {
        // keep.txt occupies the locked folder beforehand, so the output must go to locked(1)
        // rather than into it.
        writePdf(storageFile("Documents/locked.pdf"), "one", password = "pw")
        storageFile("Pdf Reader/Converted Files/Pdf to Png/locked/keep.txt").writeText("earlier")
        val (listScreen, files) = list(R.id.mcv_pdf_to_png)
        listed(files, 1)

        // The wrong password still opens the page screen, which shows the error. The right one
        // renders the single page and generates it.
        for (password in listOf("nope", "pw")) {
            TestSupport.idle(600)
            tapRow(files, 0)
            assertEquals(app.getString(R.string.enter_password), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.actv_title).text)
            (ShadowDialog.getLatestDialog().findViewById<View>(R.id.til_password) as TextInputLayout).editText!!.setText(password)
            tapInDialog(R.id.acb_okay)
            val screen = follow(nextStarted(listScreen)).get()
            if (password == "nope") {
                val error = screen.requireViewById<TextView>(R.id.actv_error)
                waitFor("the error") { error.visibility == View.VISIBLE }
                assertEquals(app.getString(R.string.password_is_incorrect), error.text)
            } else {
                rendered(screen, 1)
                generate(screen)
            }
        }
        val page = storageFile("Pdf Reader/Converted Files/Pdf to Png/locked(1)/page1.png")
        assertEquals("png", format(page))
    }
}
