package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A protected PDF is printed from an unlocked copy: the opened document is saved to pdfUri without
 * its security, and that file goes to the print dialog.
 */
suspend fun printPdfPages(document: PDDocument, pages: Int, pdfUri: File, context: PdfViewActivity) {
    document.isAllSecurityToBeRemoved = true
    document.save(pdfUri)
    document.close()
    if (pages > 0) {
        withContext(Dispatchers.Main) { context.printPdfFile(pdfUri) }
    }
}
