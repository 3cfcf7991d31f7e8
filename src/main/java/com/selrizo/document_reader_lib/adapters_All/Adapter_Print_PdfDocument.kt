/*
 * The print framework calls onLayout, then onWrite: onLayout reports only a name and document
 * type, with no page count, and onWrite copies the file's bytes into the destination descriptor.
 * The file is opened only in onWrite, so a missing or unreadable file surfaces there as an
 * IOException and onWriteFailed.
 */
package com.selrizo.document_reader_lib.adapters_All

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Hands the PDF file at path to the print framework unchanged, all its pages. A null path throws
 * here, before printing starts.
 */
class Adapter_Print_PdfDocument(context: Context, path: String?) : PrintDocumentAdapter() {
    private val pdf = File(requireNotNull(path))

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(pdf.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        // The file does not depend on the attributes; only a first layout is a change.
        callback.onLayoutFinished(info, oldAttributes == null)
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        try {
            FileInputStream(pdf).use { input ->
                FileOutputStream(destination.fileDescriptor).use { output ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    // read returns -1 at end of file; cancellation is checked between 8192-byte
                    // chunks, so a 1 MB file is checked 128 times.
                    while (read >= 0) {
                        if (cancellationSignal.isCanceled) {
                            callback.onWriteCancelled()
                            // Returning from inside both use blocks still closes the streams, and
                            // onWriteFinished is skipped.
                            return
                        }
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
            // All pages are reported whatever range was asked for, since the whole file was
            // written.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: IOException) {
            // e.message can be null and is passed on as is.
            callback.onWriteFailed(e.message)
        }
    }
}
