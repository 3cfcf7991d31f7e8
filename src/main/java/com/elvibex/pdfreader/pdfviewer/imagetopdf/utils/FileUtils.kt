package com.elvibex.pdfreader.pdfviewer.imagetopdf.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Resolves the file-system path behind a URI another app handed over.
 */
object FileUtils {

    /**
     * A file URI gives its path; a document of the external storage provider gives the path under
     * external storage; any other content URI gives its MediaStore data column. Null when none of
     * these resolves.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (DocumentsContract.isDocumentUri(context, uri) && uri.authority == "com.android.externalstorage.documents") {
            val split = DocumentsContract.getDocumentId(uri).split(":")
            if (split[0].equals("primary", true)) {
                return Environment.getExternalStorageDirectory().absolutePath + "/" + split.getOrElse(1) { "" }
            }
        }
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (it.moveToFirst() && column != -1 && !it.isNull(column)) it.getString(column) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
