/*
 * Scans device files through a MediaStore cursor from the repository, turns each usable row into a
 * FileModel and syncs the result into the repository's saved list. getAllFiles runs on its own IO
 * coroutine: it builds a content URI per row, re-queries that URI for its DATA path and asks the
 * repository for the favorite flag of each id. It then compares scanned and saved paths and, when
 * they differ, launches addFiles and deleteFiles one after the other without waiting on either.
 * deleteFiles reads the current saved list and removes every row whose filePath is absent from the
 * scan.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.viewmodel

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.repository.HomeRepository
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(private val repository: HomeRepository) : ViewModel() {

    /**
     * Returns at once; all work happens in the background coroutine, and nothing runs when the
     * permission check fails.
     */
    fun getAllFiles(context: Context) {
        if (!Util.isPermissionGranted(context)) return

        // The scope is created per call rather than taken from viewModelScope, so this scan does
        // not follow the view model's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {

            // Cursor to retrieve files
            val cursor = repository.getAllFilesCursor(context)

            // Stays empty when the cursor is null or has no rows, yet the sync below still runs:
            // with 3 saved rows and an empty scan the sizes differ, so deleteFiles removes all 3.
            val files = mutableListOf<FileModel>()
            // Check if the cursor contains data and move to the first row
            if (cursor?.moveToFirst() == true) {
                // Get column indices
                val columnId: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val columnData: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                val columnDisplayName: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val columnDateModified: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val columnMimeType: Int =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val columnSize: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)

                // Loop through all rows in the cursor
                do {
                    // Get file details for each row
                    val id: Long = cursor.getLong(columnId)
                    val filePath: String? = cursor.getString(columnData)
                    // Rows without a DATA path are skipped entirely.
                    if (filePath != null) {
                        // Fall back to the data path, then to an empty name
                        val fileName: String =
                            cursor.getString(columnDisplayName) ?: cursor.getString(columnData) ?: ""
                        val dateModified = if (!cursor.isNull(columnDateModified)) {
                            cursor.getLong(columnDateModified)
                        } else null
                        // Inside do-while, continue jumps to the moveToNext condition, so rows
                        // lacking a date, MIME type or size are dropped and the cursor still
                        // advances.
                        if (dateModified == null) continue

                        val mimeType = cursor.getString(columnMimeType)
                        if (mimeType == null) continue

                        val size = if (!cursor.isNull(columnSize)) {
                            cursor.getLong(columnSize)
                        } else null
                        if (size == null) continue

                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val baseUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
                            ContentUris.appendId(baseUri.buildUpon(), id).build()
                        } else {
                            val newUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
                            ContentUris.appendId(newUri.buildUpon(), id).build()
                        }

                        // Query the content resolver for additional file data
                        val cursorFile = context.contentResolver.query(uri, null, null, null, null)

                        // Use 'use' to ensure the cursor is closed properly, and process the data
                        val path = cursorFile?.use {
                            if (it.moveToFirst()) {
                                // Get the index of the column for file data
                                val columnIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)

                                // Retrieve the file path from the cursor if it is not null
                                val value = if (!it.isNull(columnIndex)) {
                                    // Retrieve the string value from the cursor
                                    it.getString(columnIndex)
                                } else null

                                value
                            } else null
                        }

                        // image and isLocked are 0 and password is empty; the name keeps only the
                        // text after the last slash, so a fallback of /storage/a.pdf becomes
                        // a.pdf; path.toString() stores the text "null" when the second query
                        // found no row or a null DATA value.
                        files.add(
                            FileModel(
                                id,
                                0,
                                fileName.split("/").last(),
                                uri.toString(),
                                dateModified,
                                size,
                                isFavorite(id),
                                filePath,
                                "",
                                mimeType,
                                path.toString(),
                                0
                            )
                        )
                    }
                } while (cursor?.moveToNext() == true)
            }

                Log.e("Testing", "initVars: Adding to DB..\n ${files.size}")

                // Saved rows are loaded so the scan is written back only when it differs from
                // them.
                val savedFiles = repository.getAllFilesList()
                val filePaths = files.map { it.filePath }
                val savedFilePaths = savedFiles.map { it.filePath }

                // A size mismatch always triggers a resync; with equal sizes a resync happens only
                // if some saved path is missing from the scan, e.g. saved [a, b] and scanned [a,
                // c].
                if (savedFiles.size != files.size) {
                    addFiles(files.toFileEntities())
                    deleteFiles(files.toFileEntities())
                } else {
                    val hasRemovedPaths = savedFilePaths.any { !filePaths.contains(it) }
                    if (hasRemovedPaths) {
                        addFiles(files.toFileEntities())
                        deleteFiles(files.toFileEntities())
                    }
                }

            // Closes the main cursor once the loop ends; cancel then ends this one-off scope.
            cursor?.close()
            cancel()
        }
    }

    /**
     * Passes the repository's Int flag through unchanged; it is called once per scanned row and
     * again during conversion.
     */
    suspend fun isFavorite(id: Long): Int {
        return repository.isFavoriteFile(id)
    }

    /**
     * Favorite state is read again here, so it reflects the repository at conversion time rather
     * than at scan time.
     */
    private suspend fun List<FileModel>.toFileEntities(): List<FileEntity> {
        return this.map { file ->
            FileEntity(
                file.id,
                file.image,
                file.fileName,
                file.uri,
                file.dateTime,
                file.fileSize,
                isFavorite(file.id),
                file.path,
                file.password,
                file.mimeType,
                file.filePath,
                file.isLocked
            )
        }
    }

    private fun addFile(fileEntity: FileEntity) = viewModelScope.launch { repository.addFile(fileEntity) }
    private fun addFiles(fileEntity: List<FileEntity>) = viewModelScope.launch { repository.addFiles(fileEntity) }
    /**
     * Compares by filePath only, so a saved row survives whenever any scanned entry has the same
     * path.
     */
    private fun deleteFiles(list: List<FileEntity>) = CoroutineScope(Dispatchers.IO).launch {

        // first() takes the current emission of the saved-files flow, so the check uses a single
        // snapshot.
        val allFiles = repository.getAllFiles().first()
        val savedPaths = allFiles.map { it.filePath }
        val scannedPaths = list.map { it.filePath }

        if (savedPaths.isNotEmpty()) {
            // Index i points to the same row in allFiles and savedPaths, because map keeps the
            // order.
            for (i in savedPaths.indices) {
                // contains scans the whole list, so this loop costs saved rows times scanned rows.
                if (!scannedPaths.contains(savedPaths[i])) {
                    deleteFile(allFiles[i])
                }
            }
        }
        cancel()
    }
    /**
     * Each deletion launches its own IO coroutine and is not awaited by the caller.
     */
    fun deleteFile(fileEntity: FileEntity) = CoroutineScope(Dispatchers.IO).launch {
        repository.deleteFile(fileEntity)
        cancel()
    }

}
