/*
 * Holds one page's bitmap, its position and a mutable selection flag.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.data

import android.graphics.Bitmap

data class Page(val position: Int, val bitmap: Bitmap, var isSelected: Boolean = false)
