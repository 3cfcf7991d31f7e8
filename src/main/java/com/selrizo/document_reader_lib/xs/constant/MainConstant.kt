package com.selrizo.document_reader_lib.xs.constant

import java.io.File

object MainConstant {
    const val FILE_TYPE_OTHER = 0
    const val FILE_TYPE_WORD = 1
    const val FILE_TYPE_EXCEL = 2
    const val FILE_TYPE_POWER_POINT = 3

    /**
     * Viewer type of a file from its extension, any case: Word (doc, docx), Excel (xls, xlsx),
     * PowerPoint (ppt, pptx), or other.
     */
    fun getFileType(path: String): Int = when (File(path).extension.lowercase()) {
        "doc", "docx" -> FILE_TYPE_WORD
        "xls", "xlsx" -> FILE_TYPE_EXCEL
        "ppt", "pptx" -> FILE_TYPE_POWER_POINT
        else -> FILE_TYPE_OTHER
    }
}
