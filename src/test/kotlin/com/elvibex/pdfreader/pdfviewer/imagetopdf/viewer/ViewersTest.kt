/*
 * Opens each viewer: PdfViewActivity, EditTextActivity, FilesViewActivity and the library's
 * PDFReaderActivity. Files arrive from the lists or from another app's VIEW intent, and each test
 * checks what the viewer shows and records in recents, plus its share, favourite, print and flip
 * actions. PrintSpy stands in for PrintManager, so a print call only stores its adapter in
 * PrintSpy.jobs; output() writes that job to a file and returns its bytes. jobs is a companion
 * list kept across tests, so each printing test clears it first, and output() with no argument
 * expects exactly one job.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.*
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.github.barteksc.pdfviewer.PDFView
import com.selrizo.document_reader_lib.activity.PDFReaderActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.selrizo.document_reader_lib.R as LibR

/** The viewers of PDF, text, Word, Excel and PowerPoint files, and the library's PDF reader. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PrintSpy::class])
class ViewersTest {
    /**
     * The PDFView of the app's own PDF viewer.
     */
    private val Activity.pdf get() = requireViewById<PDFView>(R.id.pdfView)

    /**
     * Waits until the PDFView reports that page count and the loading view is hidden, so later
     * steps act on a loaded document.
     */
    private fun Activity.shows(pages: Int) =
        waitFor("$pages pages shown") { pdf.pageCount == pages && !requireViewById<View>(R.id.llc_loading).isShown }

    private fun Activity.opens(other: Class<*>) = nextStarted(this).component!!.className == other.name

    /**
     * Asks the package manager which activity answers the intent; single() fails if none or
     * several do.
     */
    private fun handles(view: Intent) = app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name

    /**
     * Reads the texts the Word, Excel and PowerPoint viewers put into appFrame, one TextView per
     * paragraph, sheet or slide, trimmed.
     */
    private fun Activity.sections(): List<String> {
        val frame = requireViewById<ViewGroup>(R.id.appFrame)
        waitFor("the document's content") { frame.childCount > 0 }
        return (0 until frame.childCount).map { (frame.getChildAt(it) as TextView).text.toString().trim() }
    }

    @Test
    fun pdfOfAListIsShownAndActedOn() {
        device()
        PrintSpy.jobs.clear()
        val file = pdf("Documents/guide.pdf")
        scan(1)
        val screen = open(list(Type.PDF), "guide.pdf")
        val viewer = screen.get()
        viewer.shows(3)
        assertEquals("guide.pdf", viewer.text(R.id.actv_file_name))
        waitFor("recorded in recents") { file.absolutePath in recents() }
        // jumpTo takes a zero-based index, so 2 is the third page; the viewer must copy it into
        // Util.pageNumber.
        viewer.pdf.jumpTo(2)
        assertEquals(2, Util.pageNumber)
        val toolbar = viewer.requireViewById<View>(R.id.llc_toolbar)
        // The first tap hides the toolbar and the second shows it again. touch() waits long enough
        // that the two are not read as a double tap.
        touch(viewer.pdf)
        assertEquals(View.GONE, toolbar.visibility)
        touch(viewer.pdf)
        assertEquals(View.VISIBLE, toolbar.visibility)

        viewer.menu(R.id.llc_favorite)
        waitFor("favourite") { favourite("guide.pdf") }
        viewer.tap(R.id.aciv_share)
        assertEquals("application/pdf" to file.readText(), shared(viewer).let { it.first to String(it.second) })
        viewer.menu(R.id.llc_print)
        // An unprotected PDF is printed byte for byte as it is on disk.
        assertArrayEquals(file.readBytes(), PrintSpy.output())

        // Flip asks for landscape. Util.pageNumber is static, so the recreated screen must come
        // back to the third page.
        viewer.menu(R.id.llc_flip)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.requestedOrientation)
        val turned = screen.recreate().get()
        turned.shows(3)
        assertEquals(2, turned.pdf.currentPage)
    }

    @Test
    fun protectedPdfOpensWithItsPasswordAndPrintsAnUnlockedCopy() {
        device()
        PrintSpy.jobs.clear()
        pdf("Documents/secret.pdf", pages = 2, password = "4321")
        scan(1)
        val files = list(Type.PDF)
        fun askAndOpen(password: String): Activity {
            dialog().type(R.id.til_password, password)
            dialog().tap(R.id.acb_okay)
            return TestSupport.follow(nextStarted(files)).get()
        }
        // Set to 1 as open() does. This row tap opens a password dialog instead of starting the
        // viewer at once.
        Util.clickCount = 1
        files.list().row("secret.pdf").performClick()
        // Okay with an empty field only shows the enter_password toast.
        dialog().tap(R.id.acb_okay)
        assertEquals(app.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast())
        // A wrong password still starts the viewer, which then shows password_is_incorrect.
        val wrong = askAndOpen("1111")
        waitFor("password error") { wrong.requireViewById<View>(R.id.actv_error).isShown }
        assertEquals(app.getString(R.string.password_is_incorrect), wrong.text(R.id.actv_error))

        TestSupport.idle(600); Thread.sleep(600) // a second tap within 500 ms is ignored
        files.list().row("secret.pdf").performClick()
        val viewer = askAndOpen("4321")
        viewer.shows(2)
        viewer.menu(R.id.llc_print)
        // Waits for the print call to reach PrintSpy before its output is taken.
        waitFor("print job") { PrintSpy.jobs.isNotEmpty() }
        // The printed bytes load unencrypted with both pages, and the unlocked copy is kept under
        // the app's files directory.
        PDDocument.load(PrintSpy.output()).use { assertFalse(it.isEncrypted); assertEquals(2, it.numberOfPages) }
        assertTrue(File(app.filesDir, "Unlock Pdf/temp.pdf").exists())
    }

    @Test
    fun pdfSentByAnotherAppOpensAndIsRecorded() {
        device()
        val file = pdf("Download/shared.pdf", pages = 2)
        pdf("Documents/earlier.pdf", pages = 1)
        scan(2)
        open(list(Type.PDF), "earlier.pdf").pause().stop().destroy() // the list's file stays in Util.file
        // viewIntent resolves the file's MediaStore id, so the viewer receives a content URI as
        // another app would send.
        val view = viewIntent(file, "application/pdf")
        // The manifest must route a PDF VIEW intent to PdfViewActivity alone.
        assertEquals(PdfViewActivity::class.java.name, handles(view))
        val screen = TestSupport.start(PdfViewActivity::class.java, view)
        screen.get().shows(2)
        assertEquals("shared.pdf", screen.get().text(R.id.actv_file_name))
        waitFor("recorded in recents") { file.absolutePath in recents() }
        screen.pause().stop().destroy()
        // Closing a viewer that another app started must open HomeActivity.
        assertTrue(screen.get().opens(HomeActivity::class.java))
    }

    @Test
    fun textOfAListIsShownReadOnly() {
        device()
        val notes = text("Documents/notes.txt", "Shopping list\nmilk\nbread")
        scan(1)
        val screen = open(list(Type.TEXT), "notes.txt")
        val viewer = screen.get()
        assertEquals(EditTextActivity::class.java, viewer.javaClass)
        assertEquals("notes.txt", viewer.text(R.id.actv_file_name))
        assertEquals(notes.readText(), viewer.text(R.id.acet_edit))
        // The text field is disabled, so the text viewer only shows the file.
        assertFalse(viewer.requireViewById<View>(R.id.acet_edit).isEnabled)
        viewer.tap(R.id.aciv_share)
        assertEquals("text/plain" to notes.readText(), shared(viewer).let { it.first to String(it.second) })
        viewer.menu(R.id.llc_favorite)
        waitFor("favourite") { favourite("notes.txt") }
        viewer.menu(R.id.llc_flip)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.requestedOrientation)
        screen.pause().stop().destroy()
        // The use is checked only after the viewer is destroyed.
        waitFor("recorded in recents") { notes.absolutePath in recents() }
    }

    @Test
    fun textSentByAnotherAppIsShown() {
        device()
        val notes = text("Download/todo.txt", "call home")
        text("Documents/earlier.txt", "old note")
        scan(2)
        open(list(Type.TEXT), "earlier.txt").pause().stop().destroy() // the list's file stays in Util.file
        val view = viewIntent(notes, "text/plain")
        // A text/plain VIEW intent must resolve to EditTextActivity alone.
        assertEquals(EditTextActivity::class.java.name, handles(view))
        val viewer = TestSupport.start(EditTextActivity::class.java, view).get()
        // Waits, because the text from the content URI may appear after the screen starts.
        waitFor("the text") { viewer.text(R.id.acet_edit) == "call home" }
        assertEquals("todo.txt", viewer.text(R.id.actv_file_name))
        assertFalse(viewer.requireViewById<EditText>(R.id.acet_edit).isEnabled)
        waitFor("recorded in recents") { notes.absolutePath in recents() }
    }

    @Test
    fun wordExcelAndPowerPointFilesOfTheListsAreShown() {
        device()
        val letter = docx("Documents/letter.docx", "Dear reader, thank you.")
        // Two sheets, so the Excel viewer must show two sections.
        val sheet = xlsx("Documents/prices.xlsx", "Fruit" to listOf(listOf("apple", "3"), listOf("pear", "4")),
            "Bread" to listOf(listOf("rye", "2")))
        val show = pptx("Documents/talk.pptx", "Welcome", "Thanks")
        scan(3)
        val word = open(list(Type.WORD), "letter.docx").get()
        assertEquals(FilesViewActivity::class.java, word.javaClass)
        assertEquals("letter.docx", word.text(R.id.header_title_text))
        assertEquals(listOf("Dear reader, thank you."), word.sections())
        waitFor("recorded in recents") { letter.absolutePath in recents() }
        word.tap(R.id.aciv_share)
        val (type, bytes) = shared(word)
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", type)
        // The shared bytes are the .docx file unchanged.
        assertArrayEquals(letter.readBytes(), bytes)
        word.menu(R.id.llc_favorite)
        waitFor("favourite") { favourite("letter.docx") }
        word.menu(R.id.llc_flip)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, word.requestedOrientation)
        word.tap(R.id.aciv_back)
        assertTrue(word.isFinishing)

        val excel = open(list(Type.EXCEL), "prices.xlsx").get()
        // Each sheet is one section: its name on the first line, then one line per row with the
        // cells joined by " | ".
        assertEquals(listOf("Fruit\napple | 3\npear | 4", "Bread\nrye | 2"), excel.sections())
        val slides = open(list(Type.PPT), "talk.pptx").get()
        // Each slide is one section holding its text box.
        assertEquals(listOf("Welcome", "Thanks"), slides.sections())
        waitFor("recorded in recents") { recents().containsAll(listOf(sheet.absolutePath, show.absolutePath)) }
    }

    @Test
    fun libraryReaderShowsPrintsAndUnlocks() {
        device()
        PrintSpy.jobs.clear()
        // Starts the library reader with the file's absolute path in the "path" extra.
        fun reader(file: File) = TestSupport.start(PDFReaderActivity::class.java, Intent().putExtra("path", file.absolutePath))
        fun Activity.viewer() = requireViewById<PDFView>(LibR.id.pdfViewer)
        val guide = pdf("Documents/guide.pdf")
        val plain = reader(guide).get()
        waitFor("the pages") { plain.viewer().pageCount == 3 }
        TestSupport.idle()
        assertEquals(0, plain.viewer().currentPage)
        // pdfToolbarIv starts printing in this reader; an unprotected file prints as its own
        // bytes.
        plain.tap(LibR.id.pdfToolbarIv)
        assertArrayEquals(guide.readBytes(), PrintSpy.output())

        // turned while the unlock dialog asks: the dialog comes back, once
        val locked = reader(pdf("Download/secret.pdf", pages = 2, password = "secret42")).recreate().get()
        // single() checks that exactly one dialog fragment exists after the recreate.
        val dialog = locked.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val password = dialog.requireView().requireViewById<EditText>(LibR.id.confirmTv)
        password.setText("1111")
        dialog.requireView().tap(LibR.id.okButton)
        // A wrong password leaves the dialog open with this toast.
        assertEquals("Your password incorrect", ShadowToast.getTextOfLatestToast())
        password.setText("secret42")
        dialog.requireView().tap(LibR.id.okButton)
        TestSupport.idle()
        // Unlocking writes a decrypted copy of the same name under Documents/PdfReader. Then the
        // dialog is removed and the reader shows the copy's two pages.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "PdfReader/secret.pdf")
        PDDocument.load(copy).use { assertFalse(it.isEncrypted); assertEquals(2, it.numberOfPages) }
        assertFalse(dialog.isAdded)
        waitFor("the unlocked pages") { locked.viewer().pageCount == 2 }
    }
}
