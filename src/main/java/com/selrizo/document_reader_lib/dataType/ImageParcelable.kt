package com.selrizo.document_reader_lib.dataType

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of a FolderDataType, by its file path, so that a folder's list can travel in an
 * intent.
 */
class ImageParcelable(val path: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageParcelable> {
            override fun createFromParcel(parcel: Parcel) = ImageParcelable(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ImageParcelable>(size)
        }
    }
}
