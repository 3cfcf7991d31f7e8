/*
 * Every call looks up the same private preferences file by name; setters use apply, which updates
 * the in-memory value at once and writes to disk in the background, so a following get sees the
 * new value.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.utils

import android.content.Context

/**
 * The app's settings and purchase flags, kept in one private SharedPreferences file.
 */
object PdfPrefs {
    private const val PREFS_NAME = "pdf_reader_prefs"

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return prefs(context).getBoolean(key, defaultValue)
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun getString(context: Context, key: String, defaultValue: String): String {
        // The elvis returns defaultValue should getString give null.
        return prefs(context).getString(key, defaultValue) ?: defaultValue
    }

    fun setString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }
}
