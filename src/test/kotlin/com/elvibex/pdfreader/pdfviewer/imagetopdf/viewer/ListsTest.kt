/*
 * Drives the app's file lists under Robolectric. Each test resets the device with device() and
 * writes real files into storage. It then runs Home's scan until the database holds the expected
 * number of rows. Next it opens FilesActivity, RecentFilesActivity or FavoriteFilesActivity and
 * acts on rows through their heart, their "more" dialog or a plain tap. Results are checked three
 * ways: the names the RecyclerView draws, the rows read back through dao(), and the files on disk.
 * Util.file is static state shared with the app, so the tests read it right after a row starts a
 * viewer to learn which file was handed over.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewer

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.FavoriteFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.filedetails.FileDetailsActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.*
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent.RecentFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The lists of files: by type, recent and favourite, and the details of a file. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    /**
     * Class name of the next activity the screen started; the `!!` fails the test if that intent
     * named no component.
     */
    private fun started(from: Activity) = nextStarted(from).component!!.className

    /**
     * Steps through one PDF in a fixed order: heart, open, details, share, rename, then delete.
     * Rename comes before delete because it changes the name the delete step must use.
     */
    @Test
    fun filesListsEachTypeAndActsOnItsFiles() {
        device()
        val pdf = pdf("Documents/report.pdf")
        docx("Documents/letter.docx", "Dear reader")
        text("Download/notes.txt", "milk")
        // Three files of three types, so the Word list holding only letter.docx shows that each
        // list filters by type.
        scan(3)
        val word = list(Type.WORD)
        assertEquals("Word Files", word.requireViewById<Toolbar>(R.id.tb_files).title)
        waitFor("Word files") { word.list().names() == listOf("letter.docx") }
        // No .xlsx file exists, so the Excel list has nothing to show and its empty view must
        // appear.
        list(Type.EXCEL).let { waitFor("empty view") { it.requireViewById<View>(R.id.llc_empty).isShown } }

        val files = list(Type.PDF)
        val list = files.list()
        list.row("report.pdf").tap(R.id.aciv_favorite)
        // Both the adapter's current item and the database must agree, so a change seen in only
        // one of them keeps the test waiting.
        waitFor("favourite") { list.item("report.pdf")!!.isFavorite == 1 && favourite("report.pdf") }
        TestSupport.idle(600); Thread.sleep(400) // the heart ignores a second tap within 300 ms
        list.row("report.pdf").tap(R.id.aciv_favorite)
        waitFor("not favourite") { list.item("report.pdf")!!.isFavorite == 0 && !favourite("report.pdf") }

        list.more("report.pdf", R.id.llc_open_file) // every fourth open passes the ad screen first
        // The ad screen must receive the interstitial id in "adId". Cancelling it must still lead
        // on to PdfViewActivity, with Util.file holding the tapped file.
        val ad = nextStarted(files)
        assertEquals(AdLoadingActivity::class.java.name, ad.component!!.className)
        assertEquals(app.getString(R.string.interstitial_ad_id), ad.getStringExtra("adId"))
        shadowOf(files).receiveResult(ad, Activity.RESULT_CANCELED, null)
        assertEquals(PdfViewActivity::class.java.name, started(files))
        assertEquals(pdf.absolutePath, Util.file!!.filePath)

        // Each option opens a fresh dialog, and dialog() always picks the latest one, so the
        // looper is idled before the next "more" tap.
        TestSupport.idle(600)
        list.more("report.pdf", R.id.llc_details)
        assertEquals(FileDetailsActivity::class.java.name, started(files))
        TestSupport.idle(600)
        list.more("report.pdf", R.id.llc_share_file)
        // The shared bytes are read back through the content URI, so matching them with the file's
        // text shows the share points at this very file.
        assertEquals("application/pdf" to pdf.readText(), shared(files).let { it.first to String(it.second) })

        TestSupport.idle(600)
        list.more("report.pdf", R.id.llc_rename_file)
        // A name of two spaces is refused with a toast. The next rename() types into the latest
        // dialog again.
        rename("  ")
        assertEquals(app.getString(R.string.please_enter_a_valid_filename), ShadowToast.getTextOfLatestToast())
        rename("summary.pdf")
        // row() waits until the list draws the new name; whether the file moved on disk is checked
        // on its own below.
        list.row("summary.pdf")
        val renamed = File(pdf.parentFile, "summary.pdf")
        waitFor("renamed on disk") { renamed.exists() && !pdf.exists() }

        TestSupport.idle(600)
        list.more("summary.pdf", R.id.llc_delete_file)
        dialog().tap(R.id.acb_yes)
        // After "yes" the file, its list row and its database row must all be gone; the empty view
        // shows because this was the only PDF.
        waitFor("deleted") { !renamed.exists() && files.requireViewById<View>(R.id.llc_empty).isShown }
        assertFalse(dao().getAllFilesList().any { it.fileName == "summary.pdf" })
    }

    /**
     * Four files are opened from the type lists so the recents table holds four rows. One is then
     * deleted on disk, and RecentFilesActivity must drop it.
     */
    @Test
    fun recentListsWhatWasOpenedAndActsOnIt() {
        device()
        val guide = pdf("Documents/guide.pdf")
        val notes = text("Documents/notes.txt", "milk")
        val letter = docx("Documents/letter.docx", "Dear reader")
        val old = text("Documents/old.txt", "gone soon")
        scan(4)
        // The text viewers are closed all the way through destroy, while the Word and PDF viewers
        // are left open.
        open(list(Type.TEXT), "notes.txt").pause().stop().destroy()
        open(list(Type.TEXT), "old.txt").pause().stop().destroy()
        open(list(Type.WORD), "letter.docx")
        open(list(Type.PDF), "guide.pdf")
        waitFor("four recents") { recents().size == 4 }
        fun recent(file: File) = runBlocking { dao().getRecentFiles().first() }.single { it.filePath == file.absolutePath }
        fun used(file: File) = recent(file).time
        // Time of the first recorded use of notes.txt; opening it again from the recent list must
        // store a larger time.
        val firstUse = used(notes)
        // Only the file on disk goes; its recents row stays in the database.
        old.delete()

        val screen = TestSupport.start(RecentFilesActivity::class.java)
        val recent = screen.get()
        val list = recent.list()
        // Sorted, because the test does not depend on the order of the recent list.
        waitFor("the missing file left") { list.names().sorted() == listOf("guide.pdf", "letter.docx", "notes.txt") }
        list.row("guide.pdf").performClick()
        assertEquals(PdfViewActivity::class.java.name, started(recent))
        assertEquals(guide.absolutePath, Util.file!!.filePath)
        // Pausing and resuming brings the recent screen back to the front after it started a
        // viewer, before the next row is tapped.
        screen.pause().resume()
        list.row("letter.docx").performClick()
        val words = nextStarted(recent)
        assertEquals(FilesViewActivity::class.java.name, words.component!!.className)
        // A Word file goes to FilesViewActivity with "fileType" "1" and its "path" as extras,
        // whereas the PDF above was handed over through Util.file.
        assertEquals("1" to letter.absolutePath, words.getStringExtra("fileType") to words.getStringExtra("path"))
        screen.pause().resume()
        list.row("notes.txt").performClick()
        // follow() actually runs the started editor, so closing it can record a new time of use.
        val editor = TestSupport.follow(nextStarted(recent))
        assertEquals(EditTextActivity::class.java, editor.get().javaClass)
        // The short sleep lets the clock move, so the new time of use can be strictly greater than
        // firstUse.
        Thread.sleep(5)
        editor.pause().stop().destroy()
        waitFor("newest use") { used(notes) > firstUse }
        screen.pause().resume()

        list.row("notes.txt").tap(R.id.aciv_favorite)
        // One heart tap on a recent row must reach the files table, the adapter item and the
        // recents row's own isFavorite.
        waitFor("favourite") { favourite("notes.txt") && list.item("notes.txt")!!.isFavorite == 1 && recent(notes).isFavorite == 1 }
        list.more("notes.txt", R.id.llc_details)
        assertEquals(FileDetailsActivity::class.java.name, started(recent))
        assertEquals(notes.absolutePath, Util.file!!.filePath)
        list.more("notes.txt", R.id.llc_share_file)
        assertEquals("text/plain" to "milk", shared(recent).let { it.first to String(it.second) })

        // The LiveData the recent screen observes, taken from the same view model the screen uses.
        val recents = ViewModelProvider(recent)[PdfViewModel::class.java].recentFiles
        val beforeRename = recents.value
        list.more("notes.txt", R.id.llc_rename_file)
        rename("memo.txt")
        list.row("memo.txt")
        val memo = File(notes.parentFile, "memo.txt")
        assertTrue(memo.exists() && !notes.exists())
        // A list read before the rename that arrives after it (the renamed one follows) leaves the renamed row.
        val renamed = recents.value
        (recents as MutableLiveData).run { value = beforeRename; value = renamed }
        // Lets the observers handle both replayed values before the recents row is read back.
        TestSupport.settle()
        assertEquals("memo.txt", recent(memo).fileName)
        list.more("memo.txt", R.id.llc_delete_file)
        dialog().tap(R.id.acb_yes)
        // Deleting from the recent list removes both the drawn row and the file.
        waitFor("deleted") { "memo.txt" !in list.names() && !memo.exists() }
    }

    /**
     * Marks three files in three ways: the PDF list's heart, the text viewer's menu and the Word
     * viewer's menu. It then checks the marks survive a rescan.
     */
    @Test
    fun favouritesListWhatEveryScreenMarked() {
        device()
        pdf("Documents/guide.pdf")
        val notes = text("Documents/notes.txt", "milk")
        docx("Documents/letter.docx", "Dear reader")
        scan(3)
        list(Type.PDF).list().row("guide.pdf").tap(R.id.aciv_favorite)
        open(list(Type.TEXT), "notes.txt").get().menu(R.id.llc_favorite)
        val word = open(list(Type.WORD), "letter.docx").get()
        // The Word viewer's menu is used only after its progress bar hides; the text viewer's menu
        // is used at once.
        waitFor("the document") { !word.requireViewById<View>(R.id.progressBar).isShown }
        word.menu(R.id.llc_favorite)
        val all = listOf("guide.pdf", "letter.docx", "notes.txt")
        // Each call starts a new FavoriteFilesActivity, so the list after the rescan is read from
        // a fresh screen.
        fun favourites() = TestSupport.start(FavoriteFilesActivity::class.java).get().list()
        // Waits on the database before the favourites screen starts, so the screen has all three
        // marks to show.
        waitFor("three favourites") { all.all { favourite(it) } }
        val marked = TestSupport.start(FavoriteFilesActivity::class.java).get()
        waitFor("the favourites") { marked.list().names().size == 3 }
        marked.list().more("letter.docx", R.id.llc_share_file)
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", shared(marked).first)

        pdf("Download/new.pdf") // a new file makes Home's scan rewrite the rows
        scan(4)
        val list = favourites()
        waitFor("still favourites") { list.names().sorted() == all }
        // The database must also keep isFavorite at 1 for exactly these three files after the rows
        // were rewritten.
        assertEquals(all, dao().getAllFilesList().filter { it.isFavorite == 1 }.map { it.fileName }.sorted())

        list.row("guide.pdf").tap(R.id.aciv_favorite)
        // Unmarking a favourite removes its row from the favourites list.
        waitFor("unmarked") { list.names().sorted() == listOf("letter.docx", "notes.txt") }
        list.more("notes.txt", R.id.llc_rename_file)
        rename("my notes.txt")
        list.row("my notes.txt")
        // Idling lets any late list update land, so the names checked next are the settled ones.
        TestSupport.idle(500)
        assertEquals(listOf("letter.docx", "my notes.txt"), list.names().sorted())
        // The rename keeps the file's content.
        assertEquals("milk", File(notes.parentFile, "my notes.txt").readText())
    }

    /**
     * A 1536-byte file is 1536 / 1024 = 1.5 KB. It is shown with two decimals, and String.format
     * builds the expected text with the same default locale as the screen.
     */
    @Test
    fun detailsShowTheChosenFile() {
        device()
        // The expected date is built from the same timestamp with the same pattern, so the check
        // holds in any time zone.
        val notes = text("Documents/notes.txt", "x".repeat(1536)).apply { setLastModified(1_700_000_000_000) }
        scan(1)
        val files = list(Type.TEXT)
        files.list().more("notes.txt", R.id.llc_details)
        // follow() runs the details screen, so its fields are filled before they are read.
        val details = TestSupport.follow(nextStarted(files)).get()
        assertEquals("notes.txt", details.text(R.id.actv_name))
        assertEquals(SimpleDateFormat("HH:mm dd-MM-yyyy").format(Date(1_700_000_000_000)), details.text(R.id.actv_date))
        assertEquals(String.format("%.2f KB", 1.5), details.text(R.id.actv_size))
        assertEquals(notes.absolutePath, details.text(R.id.actv_path))
        // Done must finish the details screen.
        details.tap(R.id.actv_done)
        assertTrue(details.isFinishing)
    }
}
