/*
 * Helpers the converter tests share. listed and tapRow wait on a FileAdapter-backed list and tap
 * its rows, and tapInDialog taps a button of the latest dialog. writePdf builds PDFs with iText,
 * optionally locking them with pdfbox, and pdfPages reads each page's text back with iText.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.itextpdf.text.Document
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/** What the converter tests share: file lists, dialogs and PDFs. */
object ConverterScreens {
    /** The names a file list shows once it holds `count` rows. */
    fun listed(list: RecyclerView, count: Int): List<String> {
        // The list fills only after the screen's scan, so this polls until the adapter holds
        // exactly count rows. Names come back in adapter order.
        waitFor("$count files listed") { (list.adapter as FileAdapter).currentList.size == count }
        return (list.adapter as FileAdapter).currentList.map { it.fileName }
    }

    fun tapRow(list: RecyclerView, position: Int) {
        // RecyclerView binds only rows it has laid out, so the row is scrolled into view and
        // waited for before its holder can be clicked.
        list.scrollToPosition(position)
        waitFor("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps a button of the dialog showing last. */
    fun tapInDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * A PDF with one A6-high page per text (a blank page for ""), page i being width(i) points
     * wide, protected by a password if given.
     */
    fun writePdf(file: File, vararg pages: String, password: String? = null, width: (Int) -> Float = { PageSize.A6.width }): File {
        val bytes = ByteArrayOutputStream()
        val document = Document()
        val writer = PdfWriter.getInstance(document, bytes)
        document.open()
        for ((i, page) in pages.withIndex()) {
            // iText applies a page size from the next new page on, so the size has to be set
            // before newPage. Page i then gets width(i).
            document.setPageSize(Rectangle(width(i), PageSize.A6.height))
            document.newPage()
            if (page.isNotEmpty()) document.add(Paragraph(page))
            // Marking the page as not empty makes iText keep a page with no content. Without this,
            // a "" text would produce no page at all.
            writer.isPageEmpty = false
        }
        document.close()
        if (password == null) file.writeBytes(bytes.toByteArray())
        else PDDocument.load(bytes.toByteArray()).use {
            // The owner password "owner" differs from the given user password, and the key is 128
            // bits long.
            it.protect(StandardProtectionPolicy("owner", password, AccessPermission()).apply { encryptionKeyLength = 128 })
            it.save(file)
        }
        return file
    }

    fun pdfPages(file: File): List<String> {
        val reader = PdfReader(file.absolutePath)
        // Unlike ToolScreens.texts, the page text is not trimmed and no password can be passed.
        return (1..reader.numberOfPages).map { PdfTextExtractor.getTextFromPage(reader, it) }.also { reader.close() }
    }
}
