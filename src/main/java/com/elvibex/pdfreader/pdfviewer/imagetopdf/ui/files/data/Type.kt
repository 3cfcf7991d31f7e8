/*
 * Lists the document kinds the file screens handle and sends each through a Parcel by its constant
 * name, which Creator turns back into the constant with valueOf.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data

import android.os.Parcel
import android.os.Parcelable

enum class Type : Parcelable {
    PDF, WORD, EXCEL, PPT, TEXT, ZIP;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Type> {
        /**
         * A null string fails at !! and an unknown name makes valueOf throw, so renaming a
         * constant breaks parcels written under the old name.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Type>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Type> = Creator()
    }
}
