/*
 * Checks how the viewers and lists treat failing input. Files whose content does not match their
 * extension open into an error and stay out of recents. A favourite whose file was deleted from
 * disk leaves the favourites list and loses its mark in the database. Each test resets with
 * device(), writes files, runs Home's scan and works through the shared helpers for lists, rows
 * and taps.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.FavoriteFilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewerRulesTest {
    /**
     * Both files are plain text under .pdf and .docx names, yet scan(2) still finds both.
     */
    @Test
    fun brokenFilesShowTheirErrorAndAreNotRecorded() {
        device()
        val pdf = text("Documents/broken.pdf", "not a pdf")
        val docx = text("Documents/broken.docx", "not a document")
        scan(2)
        val viewer = open(list(Type.PDF), "broken.pdf").get()
        waitFor("the error") { viewer.requireViewById<View>(R.id.actv_error).isShown }
        assertEquals(app.getString(R.string.the_file_is_either_partially_downloaded_or_corrupted), viewer.text(R.id.actv_error))
        viewer.tap(R.id.aciv_more)
        // The popup's print row must be disabled when the PDF did not load.
        assertFalse(shadowOf(app).latestPopupWindow.contentView.requireViewById<View>(R.id.llc_print).isEnabled)

        // The Word viewer reports the failure as a TextView placed first in appFrame.
        val frame = open(list(Type.WORD), "broken.docx").get().requireViewById<ViewGroup>(R.id.appFrame)
        waitFor("the message") { frame.childCount > 0 }
        assertEquals(app.getString(R.string.can_t_load_file_is_corrupted), (frame.getChildAt(0) as TextView).text)
        // Idling gives any recording of a use time to happen before recents are checked for the
        // two paths.
        TestSupport.idle(500)
        assertFalse(docx.absolutePath in recents() || pdf.absolutePath in recents())
    }

    @Test
    fun aFavouriteWhoseFileIsGoneLeavesTheList() {
        device()
        val gone = pdf("Documents/gone.pdf")
        pdf("Documents/kept.pdf")
        scan(2)
        val pdfs = list(Type.PDF).list()
        // Both files are marked one at a time, each mark confirmed in the adapter and the database
        // before the next.
        for (name in listOf("gone.pdf", "kept.pdf")) {
            pdfs.row(name).tap(R.id.aciv_favorite)
            waitFor("$name favourite") { pdfs.item(name)!!.isFavorite == 1 && favourite(name) }
            // Keeps the two heart taps apart in time.
            Thread.sleep(400)
        }
        // Deleted on disk only; the database row still carries its mark until the favourites
        // screen runs.
        gone.delete()
        val list = TestSupport.start(FavoriteFilesActivity::class.java).get().list()
        waitFor("only the kept file") { list.names() == listOf("kept.pdf") }
        // Opening the favourites list must also clear the mark of the missing file in the
        // database.
        assertFalse(favourite("gone.pdf"))
    }
}
