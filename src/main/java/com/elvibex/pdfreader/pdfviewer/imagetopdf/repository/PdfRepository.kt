/*
 * Gathers three data sources behind one injected class: a MediaStore query for document files on
 * shared storage, a Room DAO for saved files, favorites and recent entries, and a Retrofit API
 * that converts office files to and from PDF. Most methods pass straight through to FilesDao. The
 * FileModel overloads first copy the model's twelve fields, in constructor order, into a
 * FileEntity or RecentFile. Each conversion method sends a key string with the uploaded part and
 * turns any failure other than cancellation into null.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.repository

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.retrofit.ConverterApi
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.FilesDao
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FavoriteFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.RecentFile
import java.net.ConnectException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The class holds no state besides the DAO and the API handed in by injection, so one instance can
 * be shared.
 */
class PdfRepository @Inject constructor(private val filesDao: FilesDao, private val converterApi: ConverterApi) {


    /**
     * Queries the shared Files collection for rows whose path ends in one of nine extensions,
     * newest first. It returns the resolver's result unchanged, which may be null. The caller owns
     * the cursor and must close it.
     */
    fun getAllFilesCursor(context: Context): Cursor? {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,  // Column for file path
            MediaStore.Files.FileColumns.DISPLAY_NAME,  // Column for file name
            MediaStore.Files.FileColumns.DATE_MODIFIED,  // Column for last modified date
            MediaStore.Files.FileColumns.MIME_TYPE,  // Column for MIME type
            MediaStore.Files.FileColumns.SIZE
        )

        // MediaStore.VOLUME_EXTERNAL first appears in API 29, so older builds pass the matching
        // literal volume name instead.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Files.getContentUri("external")
        }

        // The clauses are joined only by OR, with no selection args, and each one matches the end
        // of the stored path. For example, /Download/report.pdf matches '%.pdf', but notes.txt.bak
        // matches nothing because the extension must end the path.
        val selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.txt' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.doc' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.docx' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.ppt' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.pptx' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.xls' OR " +
                MediaStore.Files.FileColumns.DATA + " LIKE '%.zip'"

        // DATE_MODIFIED is kept in seconds, and DESC puts the most recently changed file in the
        // first row.
        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"

        return context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            sortOrder
        )
    }

    suspend fun addFile(fileEntity: FileEntity) {
        filesDao.insertFile(fileEntity)
    }


    suspend fun addFiles(fileEntity: List<FileEntity>) {
        filesDao.insertFiles(fileEntity)
    }

    fun getAllFiles(): Flow<List<FileEntity>> {
        return filesDao.getAllFiles()
    }

    /**
     * Unlike getAllFiles, this returns a single list at call time rather than a Flow. It is not a
     * suspend function, so it runs on the caller's thread.
     */
    fun getAllFilesList(): List<FileEntity> {
        return filesDao.getAllFilesList()
    }

    fun getFiles(type: String): Flow<List<FileEntity>> {
        return filesDao.getFiles(type)
    }

    suspend fun updateFile(file: FileEntity) {
        filesDao.updateFile(file)
    }

    suspend fun deleteFile(fileEntity: FileEntity) {
        filesDao.deleteFile(fileEntity)
    }

    /**
     * The FileEntity arguments are positional, so their order must follow the FileEntity
     * constructor exactly. Otherwise same-typed fields such as fileName and path would silently
     * swap.
     */
    suspend fun deleteFile(fileModel: FileModel) {
        filesDao.deleteFile(fileModel.run {
            FileEntity(
                id,
                image,
                fileName,
                uri,
                dateTime,
                fileSize,
                isFavorite,
                path,
                password,
                mimeType,
                filePath,
                isLocked
            )
        })
    }

    suspend fun deleteAllFiles() {
        filesDao.deleteAllFiles()
    }

    suspend fun addFavorite(favoriteFile: FavoriteFile) {
        filesDao.insertFavorite(favoriteFile)
    }

    suspend fun deleteFavorite(favoriteFile: FavoriteFile) {
        filesDao.deleteFavorite(favoriteFile)
    }

    /**
     * Passes on the DAO's Int result instead of a Boolean, and callers decide what count means
     * favorite.
     */
    suspend fun isFavoriteFile(id: Long): Int {
        return filesDao.isFavorite(id)
    }

    /**
     * Makes the same DAO call as getRecentFiles below, so both return the same stream.
     */
    fun getAllRecentFiles(): Flow<List<RecentFile>> {
        return filesDao.getRecentFiles()
    }

    suspend fun addRecent(recentFile: RecentFile) {
        filesDao.insertRecent(recentFile)
    }

    suspend fun isRecent(path: String): Int {
        return filesDao.isRecent(path)
    }

    suspend fun deleteRecent(recentFile: RecentFile) {
        filesDao.deleteRecent(recentFile)
    }

    fun getFavoriteFiles(): Flow<List<FileEntity>> {
        return filesDao.getFavoriteFiles()
    }

    /**
     * The stored favorite flag is whatever file.isFavorite already holds, because this method
     * copies the model and never sets that field. The caller must flip the flag before calling.
     */
    suspend fun addToFavorite(file: FileModel) {
        filesDao.updateFile(
            file.run {
                FileEntity(
                    id,
                    image,
                    fileName,
                    uri,
                    dateTime,
                    fileSize,
                    isFavorite,
                    path,
                    password,
                    mimeType,
                    filePath,
                    isLocked
                )
            }
        )
    }

    /**
     * This builds the same entity as addToFavorite. The row's favorite flag is cleared only if the
     * caller set file.isFavorite to false first.
     */
    suspend fun removeFromFavorite(file: FileModel) {
        filesDao.updateFile(
            file.run {
                FileEntity(
                    id,
                    image,
                    fileName,
                    uri,
                    dateTime,
                    fileSize,
                    isFavorite,
                    path,
                    password,
                    mimeType,
                    filePath,
                    isLocked
                )
            }
        )
    }

    fun getRecentFiles(): Flow<List<RecentFile>> {
        return filesDao.getRecentFiles()
    }

    /**
     * Copies the model's twelve fields in RecentFile constructor order and adds time as the last
     * argument. The caller chooses the unit of time.
     */
    suspend fun addToRecent(file: FileModel, time: Long) {
        val recentFile = RecentFile(
            file.id,
            file.image,
            file.fileName,
            file.uri,
            file.dateTime,
            file.fileSize,
            file.isFavorite,
            file.path,
            file.password,
            file.mimeType,
            file.filePath,
            file.isLocked,
            time
        )
        filesDao.insertRecent(recentFile)
    }

    suspend fun removeFromRecent(file: FileModel) {
        // The file's id and filePath pick the row to delete.
        filesDao.deleteRecent(file.id, file.filePath)
    }

    /**
     * The element type is nullable, so collectors must handle a path that has no recent row.
     */
    fun getRecentFile(filePath: String): Flow<RecentFile?> {
        return filesDao.getRecentFile(filePath)
    }

    suspend fun updateRecentFile(recentFile: RecentFile) {
        filesDao.updateRecentFile(recentFile)
    }

    /**
     * Returns null on any exception but cancellation, including a failed connection. A non-null
     * Response may still carry an error status, so callers must check isSuccessful before reading
     * the body.
     */
    suspend fun convertWordFileToPdf(file: MultipartBody.Part): Response<ResponseBody>? {
        try {

            // The key string goes first and the multipart part second, matching the order of the
            // API method's parameters.
            val result = converterApi.convertWordFileToPdf(
                "YOUR_CONVERTER_API_KEY",
                file
            )

            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: ConnectException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Follows the same contract as convertWordFileToPdf: it returns null on any failure except
     * cancellation, and a non-null response may still carry an error status.
     */
    suspend fun convertExcelFileToPdf(file: MultipartBody.Part): Response<ResponseBody>? {
        try {

            val result = converterApi.convertExcelFileToPdf(
                "YOUR_CONVERTER_API_KEY",
                file
            )

            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: ConnectException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Uses the same error handling as the other conversions: cancellation propagates, and every
     * other exception becomes null after logging.
     */
    suspend fun convertPowerPointFileToPdf(file: MultipartBody.Part): Response<ResponseBody>? {
        try {

            val result = converterApi.convertPowerPointFileToPdf(
                "YOUR_CONVERTER_API_KEY",
                file
            )

            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: ConnectException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * This sends a PDF and expects the response body to hold the converted document. Check
     * isSuccessful before reading it.
     */
    suspend fun convertPdfFileToWord(file: MultipartBody.Part): Response<ResponseBody>? {
        try {

            val result = converterApi.convertPdfFileToWord(
                "YOUR_CONVERTER_API_KEY",
                file
            )

            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: ConnectException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * It has the same null-on-failure contract. The response body holds the converted spreadsheet
     * only when the status is successful.
     */
    suspend fun convertPdfFileToExcel(file: MultipartBody.Part): Response<ResponseBody>? {
        try {

            val result = converterApi.convertPdfFileToExcel(
                "YOUR_CONVERTER_API_KEY",
                file
            )

            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: ConnectException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * This is the last conversion and keeps the same order of catches, so cancellation still
     * escapes while other errors return null.
     */
    suspend fun convertPdfFileToPowerPoint(file: MultipartBody.Part): Response<ResponseBody>? {
        try {

            val result = converterApi.convertPdfFileToPowerPoint(
                "YOUR_CONVERTER_API_KEY",
                file
            )

            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: ConnectException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }
}
