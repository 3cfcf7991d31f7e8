/*
 * Stores a favorited file as a row of favorite_files and lets it travel between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the twelve fields in the
 * same order and types, or each read lands on the wrong value.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_files")
data class FavoriteFile(
    @PrimaryKey val id: Long,
    val image: Int,
    val fileName: String,
    val uri: String,
    val dateTime: Long,
    val fileSize: Long,
    val isFavorite: Int,
    val path: String,
    val password: String,
    @ColumnInfo(name = "fileType") val mimeType: String,
    val filePath: String,
    val isLocked: Int
): Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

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

    /**
     * Named CREATOR so Kotlin exposes it as the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<FavoriteFile> {
        override fun createFromParcel(parcel: Parcel): FavoriteFile {
            // The !! reads cannot fail for parcels made by writeToParcel, since every String field
            // is non-null when written.
            return FavoriteFile(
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

        override fun newArray(size: Int): Array<FavoriteFile?> {
            return arrayOfNulls(size)
        }
    }
}
