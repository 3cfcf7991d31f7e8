/*
 * Lists the image filters as an enum that can be put in a Parcel by writing its constant name and
 * reading it back with valueOf.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.data

import android.os.Parcel
import android.os.Parcelable

enum class ImageType : Parcelable {
    AllImages,
    Jpg,
    Png;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ImageType> {
        override fun createFromParcel(parcel: Parcel): ImageType {
            // Reading matches on the constant name, so renaming a constant breaks parcels written
            // with the old name, and a null or unknown name throws here.
            return ImageType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageType?> {
            return arrayOfNulls(size)
        }
    }
}
