/*
 * Loads a typeface from the app's assets by path, records it in a map keyed by that path, and
 * returns it.
 */
package com.selrizo.document_reader_lib.util

import android.content.Context
import android.graphics.Typeface

import java.util.HashMap

object FontCache { // Font cache map
    private val sCachedFonts: MutableMap<String, Typeface> = HashMap()
    fun setFontStyle(context: Context, str: String): Typeface {
        val typeface = Typeface.createFromAsset(context.assets, str)
        sCachedFonts[str] = typeface
        return typeface!!
    }
}
