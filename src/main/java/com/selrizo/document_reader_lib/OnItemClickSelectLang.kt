/*
 * Callback reporting a tapped language entry together with its list position.
 */
package com.selrizo.document_reader_lib

import com.selrizo.document_reader_lib.dataType.LangDataType

interface OnItemClickSelectLang {
    fun onItemClick(
        langDataType: LangDataType,
        position: Int
    )
}
