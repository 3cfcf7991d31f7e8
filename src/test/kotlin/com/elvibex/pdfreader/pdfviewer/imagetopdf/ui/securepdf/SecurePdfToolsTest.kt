/*
 * Drives the Secure PDF and Archives hubs and the lock, unlock, merge and split tools on PDFs
 * written to test storage, checking both the screens and the files produced. tapsOpen counts hub
 * taps from a zeroed Util.clickCount and expects the ad screen on the 1st and 5th. The ToolScreens
 * helpers open a tool from a hub, tap files and dialog fields, and read a PDF's page text back so
 * outputs are checked by content. Protected and empty inputs show how the tools turn them away: by
 * toast, by error text or by leaving them out.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.storageFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.dialog
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.hub
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.openTool
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.pagesLoaded
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.pdf
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.tap
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.tapFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.tapItem
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.texts
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.waitToast
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.ArchivesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.pdfcompressor.PdfCompressorActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.unzip.UnarchiveZipActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.zip.ArchiveZipActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.lockpdf.LockPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf.MergePdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf.SplitPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf.SplitPdfListActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.unlockpdf.UnlockPdfActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.google.android.gms.ads.AdView
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SecurePdfToolsTest {

    /** Taps the cards in turn from a click count of 0: the 1st and 5th go through the ad screen first. */
    private fun tapsOpen(hub: Activity, banner: Int, vararg cards: Pair<Int, Class<*>>) {
        // Before any tap, the banner container's first child must be an AdView.
        assertTrue(hub.requireViewById<FrameLayout>(banner).getChildAt(0) is AdView)
        Util.clickCount = 0
        cards.forEachIndexed { i, (card, tool) ->
            hub.requireViewById<View>(card).performClick()
            var next = nextStarted(hub)
            // Index i counts taps from 0, so i 0 and 4 (the 1st and 5th) go through
            // AdLoadingActivity first.
            if (i % 4 == 0) {
                assertEquals(AdLoadingActivity::class.java.name, next.component!!.className)
                assertEquals(app.getString(R.string.interstitial_ad_id), next.getStringExtra("adId"))
                // Returning RESULT_CANCELED from the ad screen is enough for the hub to go on and
                // start the tool.
                shadowOf(hub).receiveResult(next, Activity.RESULT_CANCELED, null)
                next = nextStarted(hub)
            }
            assertEquals(tool.name, next.component!!.className)
        }
    }

    @Test
    fun hubsOpenTheirToolsEveryFourthTapThroughAnAd() {
        TestSupport.device()
        tapsOpen(
            TestSupport.start(SecurePdfActivity::class.java).get(), R.id.fl_collapsible_banner_secure_pdf,
            R.id.mcv_unlock_pdf to UnlockPdfActivity::class.java, R.id.mcv_lock_pdf to LockPdfActivity::class.java,
            R.id.mcv_split_pdf to SplitPdfListActivity::class.java, R.id.mcv_merge_pdf to MergePdfActivity::class.java,
            R.id.mcv_lock_pdf to LockPdfActivity::class.java,
        )
        tapsOpen(
            TestSupport.start(ArchivesActivity::class.java).get(), R.id.fl_collapsible_banner_archives,
            R.id.mcv_archive_zip to ArchiveZipActivity::class.java, R.id.mcv_unarchive_zip to UnarchiveZipActivity::class.java,
            R.id.mcv_pdf_compressor to PdfCompressorActivity::class.java, R.id.mcv_archive_zip to ArchiveZipActivity::class.java,
            R.id.mcv_unarchive_zip to UnarchiveZipActivity::class.java,
        )
        // A premium member gets neither banner nor ad.
        PdfPrefs.setBoolean(app, "isPremiumMember", true)
        // Reset so the tap below is the first of a cycle, the one that goes through the ad for
        // other users.
        Util.clickCount = 0
        val archives = TestSupport.start(ArchivesActivity::class.java).get()
        assertEquals(View.GONE, archives.requireViewById<View>(R.id.cl_collapsible_banner_archives).visibility)
        assertEquals(0, archives.requireViewById<FrameLayout>(R.id.fl_collapsible_banner_archives).childCount)
        archives.requireViewById<View>(R.id.mcv_pdf_compressor).performClick()
        // Without the ad screen, the tap starts PdfCompressorActivity directly.
        assertEquals(PdfCompressorActivity::class.java.name, nextStarted(archives).component!!.className)
    }

    @Test
    fun lockGivesAPdfWithoutPasswordOne() {
        TestSupport.device()
        val source = pdf("Scans/RECEIPT.PDF", "Quarterly figures")
        pdf("Documents/secret.pdf", "Hidden", password = "old")
        val lock = openTool(hub(SecurePdfActivity::class.java, 2), R.id.mcv_lock_pdf)

        tapFile(lock, "secret.pdf")
        // secret.pdf already carries a password, so lock turns it away with a toast.
        assertEquals(app.getString(R.string.this_file_already_has_password), ShadowToast.getTextOfLatestToast())

        tapFile(lock, "RECEIPT.PDF")
        val asked = dialog()
        // A blank password is rejected with a toast, and the dialog stays open for another try.
        type(asked, R.id.til_password, "   ")
        tap(asked, R.id.acb_okay)
        assertEquals(app.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast())
        assertTrue(asked.isShowing)

        type(asked, R.id.til_password, "s3cret")
        tap(asked, R.id.acb_okay)
        // The dialog after OK is a separate loading dialog, not the password one.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading !== asked)
        // The copy sits beside the source, named from RECEIPT.PDF without its extension plus
        // encrypted.pdf.
        val locked = storageFile("Scans/RECEIPTencrypted.pdf")
        // runCatching keeps polling while the file is missing or unreadable, until it opens with
        // the new password and reads back the page text.
        waitFor("the locked copy") { runCatching { texts(locked, "s3cret") }.getOrNull() == listOf("Quarterly figures") }
        waitFor("the loading dialog to close") { !loading.isShowing }
        // The source stays readable without a password.
        assertEquals(listOf("Quarterly figures"), texts(source))
        tapFile(lock, "RECEIPTencrypted.pdf") // the rescan lists the copy, which has a password now
        assertEquals(app.getString(R.string.this_file_already_has_password), ShadowToast.getTextOfLatestToast())
        // The copy opens neither without a password nor with a wrong one.
        assertThrows(BadPasswordException::class.java) { PdfReader(locked.path) }
        assertThrows(BadPasswordException::class.java) { PdfReader(locked.path, "wrong".toByteArray()) }
    }

    @Test
    fun unlockWritesAProtectedPdfWithoutItsPassword() {
        TestSupport.device()
        pdf("Download/statement.pdf", "Balance 120", "Page two", password = "open sesame")
        pdf("Download/open.pdf", "Nothing to hide")
        val unlock = openTool(hub(SecurePdfActivity::class.java, 2), R.id.mcv_unlock_pdf)

        tapFile(unlock, "open.pdf")
        // A PDF without a password is turned away, since there is nothing to remove.
        assertEquals(app.getString(R.string.this_file_does_not_require_password), ShadowToast.getTextOfLatestToast())

        tapFile(unlock, "statement.pdf")
        // A wrong password ends in an error toast, after which the same file can be tapped again.
        dialog().let { type(it, R.id.til_password, "guess"); tap(it, R.id.acb_okay) }
        waitToast(R.string.password_is_incorrect)

        tapFile(unlock, "statement.pdf")
        dialog().let { type(it, R.id.til_password, "open sesame"); tap(it, R.id.acb_okay) }
        waitToast(R.string.unlocked_successfully)
        // Output goes under Unlock Pdf, named with the localized unlocked word, a space and the
        // original name.
        val out = storageFile("Pdf Reader/Unlock Pdf/${app.getString(R.string.unlocked)} statement.pdf")
        // The result must be unencrypted and keep the text of both pages.
        assertFalse(PdfReader(out.path).isEncrypted)
        assertEquals(listOf("Balance 120", "Page two"), texts(out))
    }

    @Test
    fun mergeJoinsPickedPdfsInTapOrder() {
        TestSupport.device()
        pdf("Documents/a.pdf", "Alpha")
        pdf("Documents/b.pdf", "Beta one", "Beta two")
        pdf("Documents/c.pdf", "Gamma")
        val merge = openTool(hub(SecurePdfActivity::class.java, 3), R.id.mcv_merge_pdf)
        val button = merge.requireViewById<TextView>(R.id.acb_merge)

        tapFile(merge, "b.pdf")
        // One pick is not enough: the merge button appears only once a second file is picked.
        assertEquals(View.GONE, button.visibility)
        tapFile(merge, "a.pdf")
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The name my:"Book"#! is saved as myBook.pdf, so the colon, quotes, hash and bang are
        // dropped.
        dialog().let { type(it, R.id.til_name, "my:\"Book\"#!"); tap(it, R.id.acb_okay) }

        val out = storageFile("Pdf Reader/Merged Pdf/myBook.pdf")
        // The tool finishing is the signal that writing is done.
        waitFor("the merged PDF") { merge.isFinishing }
        // b.pdf was tapped before a.pdf, so its two pages come first.
        assertEquals(listOf("Beta one", "Beta two", "Alpha"), texts(out))
    }

    @Test
    fun mergeLeavesOutProtectedAndEmptyPicks() {
        TestSupport.device()
        pdf("Documents/a.pdf", "Alpha")
        pdf("Documents/locked.pdf", "Locked", password = "pw")
        // A zero-byte .pdf is still listed, giving four rows together with the locked one.
        storageFile("Documents/empty.pdf").writeBytes(ByteArray(0))
        pdf("Documents/b.pdf", "Beta")
        val merge = openTool(hub(SecurePdfActivity::class.java, 4), R.id.mcv_merge_pdf)
        // Waits for the scan, since select all and the count below depend on all four rows.
        waitFor("4 rows") { merge.requireViewById<RecyclerView>(R.id.rv_files).adapter!!.itemCount == 4 }

        merge.requireViewById<View>(R.id.cb_select_all).performClick()
        val button = merge.requireViewById<TextView>(R.id.acb_merge)
        // Select all counts all four rows in the button label.
        assertTrue(button.text.contains("4"))
        button.performClick()
        // A blank name is refused with a toast; the next dialog() call then answers with a valid
        // name.
        dialog().let { type(it, R.id.til_name, "   "); tap(it, R.id.acb_okay) }
        assertEquals(app.getString(R.string.please_enter_a_valid_filename), ShadowToast.getTextOfLatestToast())
        dialog().let { type(it, R.id.til_name, "all"); tap(it, R.id.acb_okay) }

        waitFor("the merged PDF") { merge.isFinishing }
        // Only the two readable PDFs end up in the result, compared as a set because the order of
        // select-all picks is not asserted.
        assertEquals(setOf("Alpha", "Beta"), texts(storageFile("Pdf Reader/Merged Pdf/all.pdf")).toSet())
    }

    @Test
    fun splitShowsWhyItCannotSplit() {
        TestSupport.device()
        pdf("Documents/one.pdf", "Only page")
        pdf("Documents/guarded.pdf", "G1", "G2", password = "key")
        val list = openTool(hub(SecurePdfActivity::class.java, 2), R.id.mcv_split_pdf)

        tapFile(list, "guarded.pdf")
        // A wrong password still opens the split screen, which shows the error and hides continue.
        dialog().let { type(it, R.id.til_password, "nope"); tap(it, R.id.acb_okay) }
        val wrong = TestSupport.follow(nextStarted(list)).get()
        val error = wrong.requireViewById<TextView>(R.id.actv_error)
        waitFor("the error") { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.password_is_incorrect), error.text.toString())
        // Continue stays hidden, so nothing can be split from an unreadable file.
        assertEquals(View.GONE, wrong.requireViewById<View>(R.id.acb_continue).visibility)

        tapFile(list, "one.pdf")
        // A one-page PDF loads but also hides continue, as there is nothing to split.
        val single = TestSupport.follow(nextStarted(list)).get()
        waitFor("the page") { pagesLoaded(single) }
        assertEquals(View.GONE, single.requireViewById<View>(R.id.acb_continue).visibility)
    }

    @Test
    fun splitWritesEachSelectedPage() {
        TestSupport.device()
        pdf("Documents/three.pdf", "First", "Second", "Third")
        pdf("Documents/guarded.pdf", "G1", "G2", password = "key")
        val list = openTool(hub(SecurePdfActivity::class.java, 2), R.id.mcv_split_pdf)

        tapFile(list, "guarded.pdf")
        dialog().let { type(it, R.id.til_password, "key"); tap(it, R.id.acb_okay) }
        val guarded = nextStarted(list)
        // The right password travels to the split screen in the passwordKey extra, which lets it
        // list both protected pages.
        assertEquals("key", guarded.getStringExtra("passwordKey"))
        val guardedPages = TestSupport.follow(guarded).get().requireViewById<RecyclerView>(R.id.rv_pages)
        waitFor("2 pages") { guardedPages.adapter!!.itemCount == 2 }

        tapFile(list, "three.pdf")
        val split = TestSupport.follow(nextStarted(list)).get() as SplitPdfActivity
        val pages = split.requireViewById<RecyclerView>(R.id.rv_pages)
        waitFor("3 pages") { pagesLoaded(split) }
        assertEquals(3, pages.adapter!!.itemCount)
        waitFor("page 1 shown") { pages.findViewHolderForAdapterPosition(0) != null }
        // Page 1 starts selected, so tapping index 2 makes pages 1 and 3 the selection.
        assertTrue(pages.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<CheckBox>(R.id.cb_selected).isChecked)
        tapItem(pages, 2)
        split.requireViewById<View>(R.id.acb_continue).performClick()
        // waitToast takes a literal string here rather than a resource id.
        waitToast("Split successfully")

        // Taking parentFile of a path inside yields the folder named after the source, three.
        val dir = storageFile("Pdf Reader/Split Pdf/three/x").parentFile!!
        // Each selected page becomes its own file, numbered by its 1-based page number.
        assertEquals(listOf("split_page_1.pdf", "split_page_3.pdf"), dir.list()!!.sorted())
        assertEquals(listOf("First"), texts(dir.resolve("split_page_1.pdf")))
        assertEquals(listOf("Third"), texts(dir.resolve("split_page_3.pdf")))
    }
}
