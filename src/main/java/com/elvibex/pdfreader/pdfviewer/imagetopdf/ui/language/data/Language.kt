/*
 * Holds one language option: its display name, its code and a mutable selection flag.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.data

data class Language(val language: String, val languageCode: String, var isSelected: Boolean)
