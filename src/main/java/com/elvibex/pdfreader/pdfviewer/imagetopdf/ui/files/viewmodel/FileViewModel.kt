/*
 * Keeps a local database table in step with the device's MediaStore file index and exposes that
 * table as LiveData. getAllFiles reads a cursor from PdfRepository on an IO coroutine, turns each
 * complete row into a FileModel, then on the main thread maps the list to FileEntity objects and
 * passes it to addFiles and deleteFiles, each of which starts its own IO coroutine. The favorite
 * methods write the flag to the stored entity and also to any RecentFile recorded under the same
 * file path.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.viewmodel

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.FilesRepository
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.PdfRepository
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.RecentFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@HiltViewModel
class FileViewModel @Inject constructor(
	private val repository: FilesRepository,
	private val pdfRepository: PdfRepository,
) : ViewModel() {
	/**
	 * Each call to repository.getAllFiles() gives a flow of the stored table; deleteFiles asks for
	 * a fresh one rather than reusing this field.
	 */
	private val allAvailableFiles: Flow<List<FileEntity>> = repository.getAllFiles()
	/**
	 * asLiveData collects the flow only while the LiveData has active observers.
	 */
	val previousFiles: LiveData<List<FileEntity>> = allAvailableFiles.asLiveData()


	/**
	 * Each call builds a new CoroutineScope, so the scan is not cancelled when the view model is
	 * cleared.
	 */
	fun getAllFiles(context: Context) {

		// Without permission nothing is scanned, and observers keep seeing whatever the table
		// already holds.
		if (!Util.isPermissionGranted(context)) return

		CoroutineScope(Dispatchers.IO).launch {

			val cursor: Cursor? =
				pdfRepository.getAllFilesCursor(context)

			if (cursor != null) {
				// An empty cursor skips all database work but still reaches the close below.
				if (cursor.moveToFirst()) {
					// _id
					val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
					// _data indicates absolute file path
					val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
					// display name including extension (without absolute path)
					val displayNameColumn =
						cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
					// date_modified in seconds (System.currentTimeMillis()) / 1000
					val dateModifiedColumn =
						cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
					val mimeTypeColumn =
						cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
					val fileSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)

					// cursor.isNull => column values can be null, not 'value' = '' nor contentEquals("")
					val files = arrayListOf<FileModel>()

					// A continue inside this do-while jumps to the condition, so moveToNext still
					// runs and an incomplete row is simply skipped.
					do {
						val id = cursor.getLong(idColumn)
						// falls back to the absolute path, then to an empty name
						val displayName: String =
							(if (cursor.isNull(displayNameColumn)) (if (cursor.isNull(dataColumn)) null else cursor.getString(dataColumn)) else cursor.getString(
								displayNameColumn
							)) ?: ""
						val data: String?  =if(cursor.isNull(dataColumn)) null else cursor.getString(dataColumn)

						val dateModified: Long? = if (cursor.isNull(dateModifiedColumn)) null else cursor.getLong(dateModifiedColumn)

						val mimeType: String? = if (cursor.isNull(mimeTypeColumn)) null else cursor.getString(mimeTypeColumn)

						val size: Long? = if (cursor.isNull(fileSizeColumn)) null else cursor.getLong(fileSizeColumn)

						// null check(s)
						if (data == null
							|| dateModified == null
							|| (mimeType == null || displayName == null)
							|| size == null) {
							continue
						}

						val contentUri: Uri =
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								ContentUris.appendId(
									MediaStore.Files.getContentUri("external")
										.buildUpon(), id
								)
							} else {
								ContentUris.appendId(
									MediaStore.Files.getContentUri("external")
										.buildUpon(), id
								)
							}.build()

						// Queries that single URI again to read its DATA column; the result is
						// null when the query returns no row or the column is null.
						val queriedPath = context.contentResolver.query(contentUri, null, null, null, null)?.use { cursor ->
							// Check if the cursor is not empty
							if (cursor.moveToFirst()) {
								// Get the column index for DATA (file path)
								val columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
								if (!cursor.isNull(columnIndex)) {
									// Get the file path
									cursor.getString(columnIndex)
								} else {
									null
								}
							} else {
								null
							}
						}

						// Keeps the text after the last slash, so a name taken from a path like
						// /storage/emulated/0/Docs/a.pdf becomes a.pdf.
						val fName = displayName.split("/").last()
						val fUri = contentUri.toString()
						// Suspends for one repository lookup per row, carrying the stored favorite
						// flag over into the rebuilt model.
						val fIsFavorite = isFavorite(id)
						val fMimeType = mimeType
						// toString on a null path gives the four-letter text "null", not a Kotlin
						// null.
						val fFilePath = queriedPath.toString()
						files.add(
							FileModel(id, 0, fName, fUri, dateModified, size, fIsFavorite, data, "",
								fMimeType, fFilePath, 0)
						)

					} while (cursor.moveToNext())


					// Runs on the main thread only to log and start the two database coroutines,
					// which move back to IO themselves.
					withContext(Dispatchers.Main){
						Log.e("Testing", "initVars: Adding to DB..\n ${files.size}" )
						addFiles(files.map {
							FileEntity(id = it.id,
								image = 0, // should be 0 here
								fileName = it.fileName.split("/").last(),
								uri = it.uri,
								dateTime = it.dateTime,
								fileSize = it.fileSize,
								isFavorite = it.isFavorite,
								path = it.path,
								filePath = it.filePath,
								mimeType = it.mimeType,
								isLocked = it.isLocked,
								password = it.password) })
						// Builds entities from the same models, but takes image and the unsplit
						// fileName from each model where the list above uses 0 and the trimmed
						// name.
						deleteFiles(files.map {
							FileEntity(id = it.id,
								image = it.image,
								fileName = it.fileName,
								uri = it.uri,
								dateTime = it.dateTime,
								fileSize = it.fileSize,
								isFavorite = it.isFavorite,
								path = it.path,
								filePath = it.filePath,
								mimeType = it.mimeType,
								isLocked = it.isLocked,
								password = it.password) })
					}
				}
			}
			// Runs whether or not the cursor had rows; cursor?.close() does nothing when the
			// repository returned no cursor.
			cursor?.close()
			// Cancels the job of this one-off scope once its work is done.
			this@launch.cancel()
		}

	}


	/**
	 * Returns the repository's integer flag as is; the favorite methods below store 1 for favorite
	 * and 0 for not.
	 */
	suspend fun isFavorite(id: Long): Int{
		return pdfRepository.isFavoriteFile(id)
	}
	fun addFiles(fileEntity: List<FileEntity>) =
		CoroutineScope(Dispatchers.IO).launch {
			pdfRepository.addFiles(fileEntity)
			this@launch.cancel()
		}

	private fun deleteFiles(list: List<FileEntity>) =
		CoroutineScope(Dispatchers.IO).launch {
			// first with a lambda that returns true handles only the table's first emission and
			// then stops collecting.
			repository.getAllFiles().first {
				if (it.isEmpty()) return@first true
				for (i in it.indices) {
					// contains compares by FileEntity equality, so a stored row is deleted when no
					// scanned entity equals it.
					if (!list.contains(it[i])) {
						repository.deleteFile(it[i])
					}
				}
				true
			}
			this@launch.cancel()
		}

	fun updateFile(file: FileModel) =
		viewModelScope.launch { repository.updateFile(FileEntity(id = file.id, image = file.image, fileName = file.fileName, uri = file.uri, dateTime = file.dateTime, fileSize = file.fileSize, isFavorite = file.isFavorite, path = file.path, mimeType = file.mimeType, filePath =  file.filePath, isLocked = file.isLocked, password = file.password)) }

	fun deleteFile(file: FileModel) =
		viewModelScope.launch { repository.deleteFile(FileEntity(id = file.id, image = file.image, fileName = file.fileName, uri = file.uri, dateTime = file.dateTime, fileSize = file.fileSize, isFavorite = file.isFavorite, path = file.path,mimeType = file.mimeType, filePath =  file.filePath, isLocked = file.isLocked, password = file.password)) }

	/**
	 * Only the copy passed to the database gets isFavorite = 1; the FileModel passed in is left as
	 * it was.
	 */
	fun addFavorite(file: FileModel) =
		viewModelScope.launch {
			val favFile = FileEntity(id = file.id, image = file.image, fileName = file.fileName, uri = file.uri, dateTime = file.dateTime, fileSize = file.fileSize, isFavorite = 1, path = file.path, mimeType = file.mimeType   ,filePath =  file.filePath, isLocked = file.isLocked, password = file.password)
			// A null emission means no recent entry exists for this path, and only the stored file
			// is updated.
			getRecentFile(favFile.filePath).first { recentFile ->
				recentFile?.apply {
					// copy keeps every other field of the recent entry and changes only its
					// favorite flag.
					updateRecentFile(copy(isFavorite = 1))
				}
				true
			}
			repository.updateFile(favFile)
		}

	/**
	 * Mirrors addFavorite, writing 0 to the stored file and to any matching recent entry.
	 */
	fun deleteFavorite(file: FileModel) =
		viewModelScope.launch {
			val favFile = FileEntity(id = file.id, image = file.image, fileName = file.fileName, uri = file.uri, dateTime = file.dateTime, fileSize = file.fileSize, isFavorite = 0, path = file.path, mimeType = file.mimeType ,filePath =  file.filePath, isLocked = file.isLocked, password = file.password)
			getRecentFile(favFile.filePath).first { recentFile ->
				recentFile?.apply {
					updateRecentFile(copy(isFavorite = 0))
				}
				true
			}
			repository.updateFile(favFile)
		}
	private fun getRecentFile(
		filePath: String,
	): Flow<RecentFile?> {
	return repository.getRecentFile(filePath)
	}
	/**
	 * Starts its own coroutine, so the favorite methods above do not wait for the recent entry to
	 * be written before updating the file.
	 */
	private fun updateRecentFile(recentFile: RecentFile) = viewModelScope.launch {
		repository.updateRecentFile(recentFile) }

}
