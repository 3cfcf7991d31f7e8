package com.elvibex.pdfreader.pdfviewer.imagetopdf

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.textfield.TextInputLayout
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** What the secure-PDF and archive tests share: PDFs they write, and a user's taps on the tool screens. */
object ToolScreens {

    /** A PDF under external storage, one page per text (extra elements on the first), locked with pdfbox (RC4 128) when a password is given. */
    fun pdf(path: String, vararg pages: String, password: String? = null, extra: List<Element> = emptyList()): File {
        val file = TestSupport.storageFile(path)
        val bytes = ByteArrayOutputStream()
        val doc = Document()
        PdfWriter.getInstance(doc, bytes)
        doc.open()
        pages.forEachIndexed { i, text ->
            if (i > 0) doc.newPage()
            doc.add(Paragraph(text))
            if (i == 0) extra.forEach { doc.add(it) }
        }
        doc.close()
        if (password == null) file.writeBytes(bytes.toByteArray())
        else PDDocument.load(bytes.toByteArray()).use {
            it.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply { encryptionKeyLength = 128 })
            it.save(file)
        }
        return file
    }

    /** The text of each page, read with iText. */
    fun texts(file: File, password: String? = null): List<String> {
        val reader = if (password == null) PdfReader(file.path) else PdfReader(file.path, password.toByteArray())
        return (1..reader.numberOfPages).map { PdfTextExtractor.getTextFromPage(reader, it).trim() }.also { reader.close() }
    }

    /** Starts a hub screen and waits until its scan has put the given number of files into the list. */
    fun <T : ComponentActivity> hub(cls: Class<T>, files: Int): T {
        val hub = TestSupport.start(cls).get()
        val list = ViewModelProvider(hub)[PdfViewModel::class.java].filesList
        list.observe(hub) {}
        waitFor("the scan of $files files") { list.value?.size == files }
        return hub
    }

    /** A split or PDF to image screen rendered all its pages: the first hid the loading text, the last the progress bar (hidden at first too). */
    fun pagesLoaded(screen: Activity) = listOf(R.id.llc_loading, R.id.pb_loading_pages).all { screen.requireViewById<View>(it).visibility == View.GONE }

    /** Taps a hub's card at a count that takes no ad, and starts the tool screen it opens. */
    fun openTool(hub: Activity, card: Int): Activity {
        Util.clickCount = 1
        hub.requireViewById<View>(card).performClick()
        return TestSupport.follow(TestSupport.nextStarted(hub, "the tool screen")).get()
    }

    /** Taps the row of a list screen (rv_files) whose file matches, once it is listed. */
    fun tapFile(screen: Activity, what: String, match: (FileModel) -> Boolean) {
        val rv = screen.requireViewById<RecyclerView>(R.id.rv_files)
        var at = -1
        waitFor("$what in the list") {
            at = (rv.adapter as ListAdapter<*, *>).currentList.indexOfFirst { match(it as FileModel) }
            at >= 0
        }
        tapItem(rv, at)
    }

    fun tapFile(screen: Activity, name: String) = tapFile(screen, name) { it.fileName == name }

    /** Scrolls a list to an item and taps it, at a user's pace (some lists debounce on the wall clock). */
    fun tapItem(rv: RecyclerView, position: Int) {
        Thread.sleep(250)
        rv.scrollToPosition(position)
        waitFor("item $position laid out") { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        TestSupport.idle(600)
    }

    /** The dialog on screen now. */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { check(it.isShowing) { "no dialog showing" } }

    /** Types into a dialog's text field as a user does, one character at a time. */
    fun type(dialog: Dialog, field: Int, text: String) {
        val edit = dialog.requireViewById<TextInputLayout>(field).editText!!
        edit.setText("")
        text.forEach { edit.append(it.toString()) }
    }

    fun tap(dialog: Dialog, button: Int) {
        dialog.requireViewById<View>(button).performClick()
        TestSupport.idle()
    }

    /** Waits for a toast with this text. */
    fun waitToast(text: String) = waitFor("toast \"$text\"") { ShadowToast.showedToast(text) }

    fun waitToast(res: Int) = waitToast(TestSupport.app.getString(res))
}
