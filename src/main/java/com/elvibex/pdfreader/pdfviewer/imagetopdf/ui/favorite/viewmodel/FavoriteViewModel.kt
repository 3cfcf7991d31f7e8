/*
 * Holds the favorite-files list for the UI and switches a file's favorite state. Each switch runs
 * as a coroutine in viewModelScope in a fixed order: the repository's favorite call, then a
 * one-time update of the recent-file row found by filePath, then a rewrite of the file row.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.FilesRepository
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    private val repository: FilesRepository
) : ViewModel() {

    private val favorites : Flow<List<FileEntity>> = repository.getFavoriteFiles()
    /**
     * asLiveData collects the repository flow only while the LiveData has active observers, so the
     * list refreshes as the stored favorites change.
     */
    val favoriteFiles = favorites.asLiveData()

    fun addToFavorite(file: FileModel){
        viewModelScope.launch {
            repository.addToFavorite(file)
            // The entity copies every field of the model, and only the seventh argument differs
            // from removeFromFavorite: 1 here, 0 there.
            val update = FileEntity(file.id,file.image,file.fileName,file.uri,file.dateTime,file.fileSize,1,file.path,file.password,file.mimeType,file.filePath,file.isLocked)

            // Update the matching recent-file entry once, using only the first emission
            repository.getRecentFile(file.filePath).first {
                if (it != null){
                    val insert = it.copy(isFavorite = 1)
                    repository.updateRecentFile(insert)
                }
                // Returning true even when the row is null ends collection at the first emission,
                // so the coroutine goes on to updateFile.
                true
            }
            repository.updateFile(update)
        }
    }

    fun removeFromFavorite(file: FileModel){
        viewModelScope.launch {
            repository.removeFromFavorite(file)

            val update = FileEntity(file.id,file.image,file.fileName,file.uri,file.dateTime,file.fileSize,0,file.path,file.password,file.mimeType,file.filePath,file.isLocked)

            // Update the matching recent-file entry once, using only the first emission
            repository.getRecentFile(file.filePath).first {
                if (it != null){
                    val insert = it.copy(isFavorite = 0)
                    repository.updateRecentFile(insert)
                }
                true
            }
            repository.updateFile(update)
        }
    }

    /**
     * The returned Job lets a caller wait for or cancel the deletion.
     */
    fun deleteFile(fileModel: FileModel): Job = viewModelScope.launch {
        repository.deleteFile(fileModel)
    }

}
