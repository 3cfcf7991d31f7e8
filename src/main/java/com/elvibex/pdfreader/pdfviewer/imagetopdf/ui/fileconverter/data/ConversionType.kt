package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The six server conversions; type is the screen title and the name of the output folder.
 */
sealed class ConversionType(val type: String) : Parcelable {
    object WordToPdf : ConversionType("Word to Pdf")
    object ExcelToPdf : ConversionType("Excel to Pdf")
    object PowerPointToPdf : ConversionType("Power Point to Pdf")
    object PdfToWord : ConversionType("Pdf to Word")
    object PdfToExcel : ConversionType("Pdf to Excel")
    object PdfToPowerPoint : ConversionType("Pdf to Power Point")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    companion object {
        /**
         * Reads back the same object that was written, so comparisons with the objects still hold.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConversionType> {
            override fun createFromParcel(parcel: Parcel): ConversionType {
                val type = parcel.readString()
                return listOf(WordToPdf, ExcelToPdf, PowerPointToPdf, PdfToWord, PdfToExcel, PdfToPowerPoint)
                    .first { it.type == type }
            }

            override fun newArray(size: Int): Array<ConversionType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
