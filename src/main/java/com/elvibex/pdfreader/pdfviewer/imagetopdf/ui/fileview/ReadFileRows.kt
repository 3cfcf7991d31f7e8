/*
 * Walks a MediaStore cursor and builds a FileModel for each row that has a date, a mime type and a
 * size. Each model is recorded in the view model's favourites and recents, and the activity's file
 * is set to it. After the loop, the cursor is closed and the PDF view is bound on the main thread
 * from that file. The scope passed in is then cancelled.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun PdfViewActivity.readFileRows(
    scope: CoroutineScope,
    cursor: Cursor,
    idColumn: Int,
    dataColumn: Int,
    uri: Uri,
    displayNameColumn: Int,
    dateModifiedColumn: Int,
    mimeTypeColumn: Int,
    sizeColumn: Int
) {
    // The do-while reads before it moves, so the caller must already have the cursor on a valid
    // row; an empty cursor throws at the first getLong.
    do {
        val id = cursor.getLong(idColumn)

        val dataValue = if(cursor.isNull(dataColumn)) null else cursor.getString(dataColumn)

        // A missing data column falls back to a path resolved from the uri argument, not from this
        // row.
        val data = dataValue ?: FileUtils.getPath(this, uri).toString()
        // Falls back to the data column when the display name is missing
        val name = (if (cursor.isNull(displayNameColumn)) null else cursor.getString(
            displayNameColumn
        )) ?: (if (cursor.isNull(dataColumn)) null else cursor.getString(
            dataColumn
        )) ?: ""
        val date = if (cursor.isNull(dateModifiedColumn)) null else cursor.getLong(
            dateModifiedColumn
        )
        // A row missing its date, mime type or size is skipped silently and builds no model.
        if (date != null) {
            val mimeType = if (cursor.isNull(mimeTypeColumn)) null else cursor.getString(
                mimeTypeColumn
            )
            if (mimeType != null) {
                val size = if (cursor.isNull(sizeColumn)) null else cursor.getLong(
                    sizeColumn
                )
                if (size != null) {
                    val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentUris.appendId(
                            MediaStore.Files.getContentUri("external").buildUpon(),
                            id
                        ).build()
                    } else {
                        ContentUris.appendId(
                            MediaStore.Files.getContentUri("external").buildUpon(),
                            id
                        ).build()
                    }
                    // A second query reads that row's DATA column, and use closes this cursor even
                    // when the read fails.
                    val dataCursor =
                        contentResolver.query(contentUri, null, null, null, null)
                    val uri = dataCursor?.use {
                        if (it.moveToFirst()) {
                            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (!it.isNull(column)) it.getString(column) else null
                        } else {
                            null
                        }
                    }
                    // The name may be a full path when the display name was missing, so only its
                    // last segment is kept.
                    val fileName = name.split("/").last()
                    val file = FileModel(
                        id,
                        0,
                        fileName,
                        contentUri.toString(),
                        date,
                        size,
                        viewModel.isFavorite(id),
                        data,
                        "",
                        mimeType,
                        uri ?: data,
                        0
                    )
                    // The stored favourite flag, where 1 means favourite, decides whether the
                    // model is written to favourites or removed from them.
                    if (file.isFavorite == 1) {
                        viewModel.addToFavorite(file)
                    }else {
                        viewModel.removeFromFavorite(file)
                    }
                    // The recent entry is stamped with the current time in milliseconds.
                    viewModel.addToRecent(file, System.currentTimeMillis())
                    // Each accepted row overwrites this, so the last qualifying row is the one
                    // that gets bound.
                    this.file = file
                }
            }
        }
    } while (cursor.moveToNext())




    cursor.close()

    // View updates must run on the main thread. Because file now has a path, loadPdfBinding takes
    // its first branch.
    withContext(Dispatchers.Main) {
        loadPdfBinding(uri)
    }
    // withContext returns only after binding finishes, so the scope is cancelled after the view is
    // loaded.
    scope.cancel()
}
