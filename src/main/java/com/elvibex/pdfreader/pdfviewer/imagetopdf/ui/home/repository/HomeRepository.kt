/*
 * getAllFilesCursor reads MediaStore for document files, and every other method passes straight
 * through to FilesDao, whose insert, delete and query rules apply unchanged. getAllFiles hands
 * back the DAO's Flow, while getAllFilesList returns a plain list from a single call.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.repository

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.FilesDao
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The MediaStore query and the files table for the home screen's scan.
 */
class HomeRepository @Inject constructor(private val daoFile: FilesDao) {

    /**
     * The same query as PdfRepository.getAllFilesCursor: the document files of external storage,
     * newest-modified first. The caller closes the cursor.
     */
    fun getAllFilesCursor(context: Context): Cursor? {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE
        )
        // Each pattern starts with the wildcard %, so it matches any path ending in that
        // extension, such as /sdcard/Download/report.pdf for %.pdf.
        val selectionArgs = arrayOf("%.txt", "%.doc", "%.docx", "%.pdf", "%.ppt", "%.pptx", "%.xlsx", "%.xls", "%.zip")
        // Builds one DATA LIKE ? clause per pattern joined by OR, nine in all, so the placeholders
        // always match selectionArgs; adding an extension to the array is enough.
        val selection = selectionArgs.joinToString(" OR ") { MediaStore.Files.FileColumns.DATA + " LIKE ?" }
        // Queries the external volume; the resolver can return null, which is passed on unchanged.
        return context.contentResolver.query(
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
            projection,
            selection,
            selectionArgs,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )
    }

    fun getAllFilesList(): List<FileEntity> {
        return daoFile.getAllFilesList()
    }

    suspend fun isFavoriteFile(id: Long): Int {
        return daoFile.isFavorite(id)
    }

    suspend fun addFile(fileEntity: FileEntity) {
        daoFile.insertFile(fileEntity)
    }

    suspend fun addFiles(fileEntity: List<FileEntity>) {
        daoFile.insertFiles(fileEntity)
    }

    fun getAllFiles(): Flow<List<FileEntity>> {
        return daoFile.getAllFiles()
    }

    suspend fun deleteFile(fileEntity: FileEntity) {
        daoFile.deleteFile(fileEntity)
    }
}
