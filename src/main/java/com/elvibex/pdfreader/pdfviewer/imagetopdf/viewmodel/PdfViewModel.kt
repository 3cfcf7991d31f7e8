/*
 * Scans the device's MediaStore for files, mirrors the result into a local file table, and exposes
 * stored files, recents and favorites as LiveData. It also sends multipart uploads for document
 * conversion. getAllFiles reads the cursor on an IO thread and builds FileModel rows. It compares
 * their filePath values with the stored list, and only when they differ does it start addFiles and
 * then deleteFiles, each in its own coroutine. Every write launches a fresh
 * CoroutineScope(Dispatchers.IO) rather than viewModelScope, so the work is not tied to the
 * ViewModel's lifetime and each coroutine cancels itself when its body ends.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.FilesRepository
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.PdfRepository
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FavoriteFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.RecentFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

@HiltViewModel
class PdfViewModel @Inject constructor(
    private val repository: PdfRepository,
    val filesRepository: FilesRepository
) : ViewModel() {

    val allFiles = MutableLiveData<List<FileModel>>()

    /**
     * Set only through setFiles; postValue can be called from any thread, and if several values
     * are posted before the main thread runs, observers see only the last one.
     */
    val files = MutableLiveData<List<FileModel>>()
    fun setFiles(files: List<FileModel>) {
        this.files.postValue(files)
    }


    /**
     * Returns at once without permission; otherwise returns before the scan finishes, and the
     * caller gets no Job to wait on.
     */
    fun getAllFiles(context: Context) {
        if (!Util.isPermissionGranted(context)) return

        CoroutineScope(Dispatchers.IO).launch {

            val cursor = repository.getAllFilesCursor(context)
            cursor?.apply {
                // With an empty cursor the whole sync below is skipped, so stored rows are left as
                // they were rather than cleared.
                if (!moveToFirst()) return@apply // No rows, exit early
                val idColumn: Int = getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val dataColumn: Int = getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                val displayNameColumn: Int =
                    getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val dateModifiedColumn: Int =
                    getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val mimeTypeColumn: Int =
                    getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeColumn: Int = getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)

                val listModel = mutableListOf<FileModel>()
                do {
                    val id: Long = getLong(idColumn)
                    // In a do-while, continue jumps to the moveToNext() check, so any row with
                    // null data, date, mime type or size is dropped entirely.
                    val path: String = if (isNull(dataColumn)) continue else getString(dataColumn)
                    // Null data rows are already skipped above, so the fallback here always yields
                    // the data path.
                    val displayName: String =
                        if (isNull(displayNameColumn))
                            if (isNull(dataColumn)) "" else getString(dataColumn)
                        else getString(displayNameColumn)
                    val dateModified: Long =
                        if (isNull(dateModifiedColumn)) continue else getLong(dateModifiedColumn)
                    val mimeType: String =
                        if (isNull(mimeTypeColumn)) continue else getString(mimeTypeColumn)
                    val size: Long = if (isNull(sizeColumn)) continue else getLong(sizeColumn)

                    // Both branches build the same URI: the external files collection with the row
                    // id appended, so id 42 ends in /42.
                    val uri: Uri =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentUris.appendId(
                                MediaStore.Files.getContentUri("external").buildUpon(),
                                id
                            ).build()
                        } else {
                            val contentUri: Uri = MediaStore.Files.getContentUri("external")
                            ContentUris.appendId(contentUri.buildUpon(), id).build()
                        }

                    // A second query per row reads DATA again through the item URI; it gives null
                    // when the row is missing or DATA is null, and file.toString() below then
                    // stores the text "null".
                    val file = context.contentResolver.query(uri, null, null, null, null)?.use {
                        if (it.moveToFirst()) {
                            val dataColumn = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                            if (!it.isNull(dataColumn)) {
                                it.getString(dataColumn)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }

                    // Keeps the text after the last slash, so "/storage/Docs/a.pdf" becomes
                    // "a.pdf"; a name without a slash stays whole.
                    val name = displayName.split("/").last()
                    val uriString = uri.toString()

                    // A suspending repository lookup runs once for every scanned row.
                    val isFav = isFavorite(id)
                    // Arguments are positional in the same order as the FileEntity mappings below.
                    // Image, password and the locked flag get fixed defaults, and filePath is the
                    // DATA string from the second query.
                    listModel.add(
                        FileModel(
                            id,
                            0,
                            name,
                            uriString,
                            dateModified,
                            size,
                            isFav,
                            path,
                            "",
                            mimeType,
                            file.toString(),
                            0
                        )
                    )
                } while (moveToNext())

                Log.e("Testing", "initVars: Adding to DB..\n ${listModel.count()}")

                val localList = repository.getAllFilesList()

                val device = listModel.map {
                    it.filePath
                }
                val local = localList.map {
                    it.filePath
                }
                // Sync runs when counts differ or a stored path no longer exists on the device.
                // With stored [a,b] and device [a,b,c], 2 != 3 syncs; with stored [a,b] and device
                // [a,d], equal counts still sync because b is missing.
                if (localList.count() != listModel.count() || local.any {
                        !device.contains(it)
                    }
                ) {
                    // Writes every scanned row and reads the favorite flag again per row; how
                    // existing rows are handled is up to repository.addFiles.
                    addFiles(listModel.map {
                        FileEntity(
                            it.id,
                            it.image,
                            it.fileName,
                            it.uri,
                            it.dateTime,
                            it.fileSize,
                            isFavorite(it.id),
                            it.path,
                            it.password,
                            it.mimeType,
                            it.filePath,
                            it.isLocked
                        )
                    })
                    // Gets the same scanned list, but runs in a separate coroutine from addFiles,
                    // so neither waits for the other.
                    deleteFiles(listModel.map {
                        FileEntity(
                            it.id,
                            it.image,
                            it.fileName,
                            it.uri,
                            it.dateTime,
                            it.fileSize,
                            isFavorite(it.id),
                            it.path,
                            it.password,
                            it.mimeType,
                            it.filePath,
                            it.isLocked
                        )
                    })
                }
            }

            cursor?.close()
            // Cancelling its own scope after the last step only ends this coroutine; it stops
            // nothing else.
            cancel()
        }
    }


    /**
     * The returned Job lets a caller join; because the body ends with cancel(), the Job finishes
     * as cancelled rather than completed.
     */
    fun addFile(fileEntity: FileEntity): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.addFile(fileEntity)
        cancel()
    }

    fun addFiles(fileEntity: List<FileEntity>): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.addFiles(fileEntity)
        cancel()
    }

    /**
     * Removes stored rows whose filePath is absent from list; rows only in list are not added
     * here.
     */
    private fun deleteFiles(list: List<FileEntity>): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Takes one snapshot, the first emission, from the stored-files flow.
            val all = repository.getAllFiles().first()

            val local = all.map {
                it.filePath
            }
            val localDevice = list.map {
                it.filePath
            }
            if (local.isNotEmpty()) {
                // local and all come from the same list, so index i in local refers to all[i].
                // Stored [a,b,c] against list [a,c] deletes b only.
                for (i in 0 until local.count()) {
                    if (!localDevice.contains(local[i])) {
                        // Each delete launches its own coroutine and is not awaited.
                        deleteFile(all[i])
                    }
                }
            }
            cancel()
        }
    }

    private val allAvailableFiles: Flow<List<FileEntity>> =
        repository.getAllFiles()
    /**
     * asLiveData collects only while observed and stops a short timeout after the last observer
     * leaves.
     */
    val filesList: LiveData<List<FileEntity>> = allAvailableFiles.asLiveData()

    /**
     * Builds a new LiveData on every call; callers should observe the returned instance instead of
     * calling again.
     */
    fun getFiles(type: String) = repository.getFiles(type).asLiveData()


    fun updateFile(fileEntity: FileEntity): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.updateFile(fileEntity)
        cancel()
    }

    fun deleteFile(fileEntity: FileEntity): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.deleteFile(fileEntity)
        cancel()
    }

    /**
     * Overload that passes the FileModel straight to the repository instead of an entity.
     */
    fun deleteFile(fileModel: FileModel): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.deleteFile(fileModel)
        cancel()
    }

    fun deleteAllFiles(): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.deleteAllFiles()
        cancel()
    }


    private val allRecentFiles: Flow<List<RecentFile>> =
        repository.getAllRecentFiles()
    val recentFiles: LiveData<List<RecentFile>> = allRecentFiles.asLiveData()

    private val favorites: Flow<List<FileEntity>> =
        repository.getFavoriteFiles()
    val favoriteFiles: LiveData<List<FileEntity>> = favorites.asLiveData()


    fun addFavorite(favoriteFile: FavoriteFile): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.addFavorite(favoriteFile)
        cancel()
    }

    fun deleteFavorite(favoriteFile: FavoriteFile): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.deleteFavorite(favoriteFile)
        cancel()
    }

    /**
     * Suspending, so it must be called from a coroutine; it makes the same repository call as
     * isFavorite.
     */
    suspend fun isFavoriteFile(id: Long): Int = repository.isFavoriteFile(id)


    fun addRecent(recentFile: RecentFile): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.addRecent(recentFile)
        cancel()
    }

    /**
     * Looks a recent entry up by path, not by id, and returns the repository's Int result.
     */
    suspend fun isRecent(path: String): Int = repository.isRecent(path)

    fun deleteRecent(recentFile: RecentFile): Job = CoroutineScope(Dispatchers.IO).launch {
        repository.deleteRecent(recentFile)
        cancel()
    }


    /**
     * Order: repository favorite insert, then the recent-entry update, then the file row rewritten
     * with flag 1.
     */
    fun addToFavorite(file: FileModel) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.addToFavorite(file)

            // Copies every field from the model except the seventh, the favorite flag, which is
            // forced to 1.
            val data = FileEntity(
                file.id,
                file.image,
                file.fileName,
                file.uri,
                file.dateTime,
                file.fileSize,
                1,
                file.path,
                file.password,
                file.mimeType,
                file.filePath,
                file.isLocked
            )

            // Marks the matching recent entry too, from the first emission
            filesRepository.getRecentFile(file.filePath).first { addToFavoriteUpdate(it) }
            // Runs only after first returns; first with a predicate suspends until an emission
            // makes it true, and throws if the flow ends without one.
            filesRepository.updateFile(data)
            cancel()
        }
    }

    /**
     * Mirrors addToFavorite with flag 0: repository removal, recent-entry update, then file row
     * rewrite.
     */
    fun removeFromFavorite(file: FileModel) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.removeFromFavorite(file)

            val data = FileEntity(
                file.id,
                file.image,
                file.fileName,
                file.uri,
                file.dateTime,
                file.fileSize,
                0,
                file.path,
                file.password,
                file.mimeType,
                file.filePath,
                file.isLocked
            )

            // Unmarks the matching recent entry too, from the first emission
            filesRepository.getRecentFile(file.filePath).first { removeFromFavoriteUpdate(it) }
            filesRepository.updateFile(data)
            cancel()
        }
    }

    /**
     * The time value is passed through unchanged to the repository's recent record.
     */
    fun addToRecent(file: FileModel, time: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.addToRecent(file, time)
            cancel()
        }
    }

    fun removeFromRecent(file: FileModel) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.removeFromRecent(file)
            cancel()
        }
    }


    /**
     * Same query as isFavoriteFile; getAllFiles calls it once per scanned row.
     */
    suspend fun isFavorite(id: Long): Int = repository.isFavoriteFile(id)

    /**
     * Shared by all six conversions, so when several run at once observers see whichever response
     * posts last. The Response keeps the HTTP status, so observers check success before reading
     * the body.
     */
    val convertedFile = MutableLiveData<Response<ResponseBody>>()

    /**
     * Each converter sends the part through the matching repository call and posts the raw
     * Response unchanged.
     */
    fun convertWordFileToPdf(file: MultipartBody.Part) {
        CoroutineScope(Dispatchers.IO).launch {
            convertedFile.postValue(repository.convertWordFileToPdf(file))
            cancel()
        }
    }

    fun convertExcelFileToPdf(file: MultipartBody.Part) {
        CoroutineScope(Dispatchers.IO).launch {
            convertedFile.postValue(repository.convertExcelFileToPdf(file))
            cancel()
        }
    }

    fun convertPowerPointFileToPdf(file: MultipartBody.Part) {
        CoroutineScope(Dispatchers.IO).launch {
            convertedFile.postValue(repository.convertPowerPointFileToPdf(file))
            cancel()
        }
    }

    fun convertPdfFileToWord(file: MultipartBody.Part) {
        CoroutineScope(Dispatchers.IO).launch {
            convertedFile.postValue(repository.convertPdfFileToWord(file))
            cancel()
        }
    }

    fun convertPdfFileToExcel(file: MultipartBody.Part) {
        CoroutineScope(Dispatchers.IO).launch {
            convertedFile.postValue(repository.convertPdfFileToExcel(file))
            cancel()
        }
    }

    fun convertPdfFileToPowerPoint(file: MultipartBody.Part) {
        CoroutineScope(Dispatchers.IO).launch {
            convertedFile.postValue(repository.convertPdfFileToPowerPoint(file))
            cancel()
        }
    }
}
