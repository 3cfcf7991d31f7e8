/*
 * Stores a file record as a row of the files table and carries it between Android components as a
 * Parcelable. Only mimeType maps to a differently named column, fileType, which getFiles filters
 * on. createFromParcel must read the twelve fields in exactly the order and types writeToParcel
 * writes them, even though the two are declared apart.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "files")
data class FileEntity(
    @PrimaryKey val id: Long,
    val image: Int,
    val fileName: String,
    val uri: String,
    val dateTime: Long,
    val fileSize: Long,
    val isFavorite: Int,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "password") val password: String,
    @ColumnInfo(name = "fileType") val mimeType: String,
    @ColumnInfo(name = "filePath") val filePath: String,
    @ColumnInfo(name = "isLocked") val isLocked: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Companion named CREATOR becomes the static field Android's Parcel reads to rebuild
     * FileEntity instances.
     */
    companion object CREATOR : Parcelable.Creator<FileEntity> {
        override fun createFromParcel(parcel: Parcel): FileEntity {
            return FileEntity(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FileEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Write order here is the read order in createFromParcel; adding a field means appending it to
     * both at the same spot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(image)
        dest.writeString(fileName)
        dest.writeString(uri)
        dest.writeLong(dateTime)
        dest.writeLong(fileSize)
        dest.writeInt(isFavorite)
        dest.writeString(path)
        dest.writeString(password)
        dest.writeString(mimeType)
        dest.writeString(filePath)
        dest.writeInt(isLocked)
    }
}
