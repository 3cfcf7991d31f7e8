/*
 * Defines the Room entity stored in the recent_files table and lets each row be passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel handle the
 * thirteen constructor fields in one fixed order and with matching types, and CREATOR exposes the
 * Creator so the platform can rebuild instances.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_files")
data class RecentFile(

    @PrimaryKey val id: Long,
    val image: Int,
    val fileName: String,
    val uri: String,
    val dateTime: Long,
    val fileSize: Long,
    val isFavorite: Int,
    val path: String,
    val password: String,
    val mimeType: String,
    val filePath: String,
    val isLocked: Int,
    val time: Long
) : Parcelable {

    /**
     * Fields are written in constructor order, and a new field must go here and in
     * createFromParcel at the same position, or every later read shifts and gets the wrong type.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(image)
        parcel.writeString(fileName)
        parcel.writeString(uri)
        parcel.writeLong(dateTime)
        parcel.writeLong(fileSize)
        parcel.writeInt(isFavorite)
        parcel.writeString(path)
        parcel.writeString(password)
        parcel.writeString(mimeType)
        parcel.writeString(filePath)
        parcel.writeInt(isLocked)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecentFile> {
        override fun createFromParcel(parcel: android.os.Parcel): RecentFile {
            // The positional arguments follow writeToParcel's order, and each readString uses !!,
            // so a null string in the parcel throws a NullPointerException here.
            return RecentFile(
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
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RecentFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentFile> = Creator()
    }
}
