/*
 * Sends a PDF file to the Android print framework through an adapter built from the file's
 * absolute path. If the adapter cannot be built, a toast shows the error and no job starts. Other
 * runtime failures are shown and logged, and checked exceptions are only logged.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.Log
import android.widget.Toast
import com.selrizo.document_reader_lib.adapters_All.Adapter_Print_PdfDocument
import java.io.File

fun PdfViewActivity.printPdfFile(pdf: File) {
    try {
        val printManager = this.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // A failed construction gives null, which the check below treats as "do not print".
        val printAdapter: PrintDocumentAdapter? = try {
            Adapter_Print_PdfDocument(this, pdf.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            toast = Toast.makeText(this, e.message, Toast.LENGTH_SHORT)
            toast.show()
            null
        }
        if (printAdapter != null) {
            // An empty builder leaves media size and layout to the system print dialog.
            val printAttrs = PrintAttributes.Builder().build()
            printManager.print("Document", printAdapter, printAttrs)
        }
    } catch (e: RuntimeException) {
        toast = Toast.makeText(this, e.message, Toast.LENGTH_SHORT)
        toast.show()
        Log.e("Testing", "printFile: " + e.message, e)
    } catch (e: Exception) {
        Log.e("Testing", "printFile: " + e.message, e)
    }
}
