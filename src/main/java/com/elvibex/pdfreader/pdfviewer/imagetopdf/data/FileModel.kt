/*
 * Holds one file entry's metadata and implements Parcelable by hand so an instance can travel in a
 * Bundle or Intent. The favorite and locked flags are Int values, and selection is a mutable
 * Boolean. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order and types. Adding, removing or reordering a property means changing both, or each read
 * lands on the wrong value.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.data

import android.os.Parcel
import android.os.Parcelable

data class FileModel(
    val id: Long,
    val image: Int,
    var fileName: String,
    val uri: String,
    val dateTime: Long,
    val fileSize: Long,
    var isFavorite: Int,
    val path: String,
    var password: String,
    val mimeType: String,
    var filePath: String,
    val isLocked: Int,
    var isSelected: Boolean =  false,
) : Parcelable {

    // Implement Parcelable contract for passing object
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        // The Boolean goes out as 1 or 0, and the reader turns any nonzero value back into true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileModel> {
            override fun createFromParcel(parcel: Parcel): FileModel {
                // Fields are read back in the order writeToParcel wrote them. Every string
                // property is non-null, so writeToParcel never writes a null string, and each !!
                // throws only if the parcel was written some other way or the order drifted.
                return FileModel(
                    id = parcel.readLong(),
                    image = parcel.readInt(),
                    fileName = parcel.readString()!!,
                    uri = parcel.readString()!!,
                    dateTime = parcel.readLong(),
                    fileSize = parcel.readLong(),
                    isFavorite = parcel.readInt(),
                    path = parcel.readString()!!,
                    password = parcel.readString()!!,
                    mimeType = parcel.readString()!!,
                    filePath = parcel.readString()!!,
                    isLocked = parcel.readInt(),
                    isSelected = parcel.readInt() != 0
                )
            }

            // Called by the framework when it needs a typed array, for example to unparcel a list;
            // the slots start null and are filled afterwards.
            override fun newArray(size: Int): Array<FileModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
