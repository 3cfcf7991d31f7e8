/*
 * Defines every read and write on the three tables: suspend calls for one-shot changes, and Flow
 * queries that Room re-runs and re-emits whenever a table they read is written. Inserts replace
 * any existing row with the same id, while @Update and @Delete find rows by primary key alone and
 * do nothing for ids not present.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FavoriteFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.RecentFile
import kotlinx.coroutines.flow.Flow

@Dao
interface FilesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(fileEntity: FileEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiles(fileEntity: List<FileEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favoriteFile: FavoriteFile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecent(recentFile: RecentFile)

    @Update
    suspend fun updateFile(fileEntity: FileEntity)

    @Delete
    suspend fun deleteFavorite(favoriteFile: FavoriteFile)

    @Delete
    suspend fun deleteFile(fileEntity: FileEntity)

    @Delete
    suspend fun deleteRecent(recentFile: RecentFile)

    /**
     * Deletes the recent row only while it still names this file, so a list read before a rename
     * can't remove the renamed row.
     */
    @Query("DELETE FROM recent_files WHERE id = :id AND filePath = :filePath")
    suspend fun deleteRecent(id: Long, filePath: String)

    @Query("SELECT * FROM files WHERE fileType = :type")
    fun getFiles(type: String): Flow<List<FileEntity>>

    @Query("SELECT * FROM files ")
    fun getAllFiles(): Flow<List<FileEntity>>

    /**
     * EXISTS yields 1 when a favorite_files row has this id, else 0.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorite_files WHERE id = :id)")
    suspend fun isFavorite(id: Long): Int

    /**
     * Emits null while no recent row has this path, and a new value each time recent_files
     * changes.
     */
    @Query("SELECT * FROM recent_files WHERE path =:filePath")
    fun getRecentFile(filePath: String): Flow<RecentFile?>

    @Query("SELECT * FROM recent_files")
    fun getRecentFiles(): Flow<List<RecentFile>>

    /**
     * Maps favorite_files rows into FileEntity, which works because FavoriteFile declares the same
     * column names, fileType included.
     */
    @Query("SELECT * FROM favorite_files")
    fun getFavoriteFiles(): Flow<List<FileEntity>>


    /**
     * Runs synchronously on the calling thread and returns one snapshot, unlike the Flow query on
     * the same table above.
     */
    @Query("SELECT * FROM files")
    fun getAllFilesList(): List<FileEntity>

    @Query("DELETE FROM files")
    suspend fun deleteAllFiles()

    @Update
    suspend fun updateRecentFile(recentFile: RecentFile)

    @Query("SELECT EXISTS(SELECT 1 FROM recent_files WHERE path = :path)")
    suspend fun isRecent(path: String): Int

}
