/*
 * Declares the Room database over the files, favorite_files and recent_files tables at schema
 * version 2; all queries go through the one FilesDao it returns.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FavoriteFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.RecentFile

@Database(entities = [FileEntity::class,FavoriteFile::class,RecentFile::class], version = 2, exportSchema = false)
abstract class DatabaseFiles : RoomDatabase() {
    abstract fun daoFiles(): FilesDao
}
