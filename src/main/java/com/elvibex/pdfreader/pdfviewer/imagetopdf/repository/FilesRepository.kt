package com.elvibex.pdfreader.pdfviewer.imagetopdf.repository

import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.FilesDao
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FavoriteFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.RecentFile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Room access for the file lists, favorites and recents. The favorite flag of a file row is kept in
 * favorite_files too, which the favorites list and the scans read.
 */
class FilesRepository @Inject constructor(private val filesDao: FilesDao) {

    fun getAllFiles(): Flow<List<FileEntity>> {
        return filesDao.getAllFiles()
    }

    /**
     * Writes the whole row, then adds it to favorite_files or removes it from there by its
     * isFavorite flag.
     */
    suspend fun updateFile(file: FileEntity) {
        filesDao.updateFile(file)
        val favoriteFile = file.run {
            FavoriteFile(id, image, fileName, uri, dateTime, fileSize, isFavorite, path, password, mimeType, filePath, isLocked)
        }
        if (file.isFavorite == 1) filesDao.insertFavorite(favoriteFile) else filesDao.deleteFavorite(favoriteFile)
    }

    suspend fun deleteFile(fileEntity: FileEntity) {
        filesDao.deleteFile(fileEntity)
    }

    suspend fun deleteFile(fileModel: FileModel) {
        filesDao.deleteFile(fileModel.toFileEntity(fileModel.isFavorite))
    }

    /**
     * Emits null while no recent row has this path.
     */
    fun getRecentFile(filePath: String): Flow<RecentFile?> {
        return filesDao.getRecentFile(filePath)
    }

    suspend fun updateRecentFile(recentFile: RecentFile) {
        filesDao.updateRecentFile(recentFile)
    }

    fun getFavoriteFiles(): Flow<List<FileEntity>> {
        return filesDao.getFavoriteFiles()
    }

    suspend fun addToFavorite(file: FileModel) {
        updateFile(file.toFileEntity(1))
    }

    suspend fun removeFromFavorite(file: FileModel) {
        updateFile(file.toFileEntity(0))
    }

    private fun FileModel.toFileEntity(favorite: Int) =
        FileEntity(id, image, fileName, uri, dateTime, fileSize, favorite, path, password, mimeType, filePath, isLocked)
}
