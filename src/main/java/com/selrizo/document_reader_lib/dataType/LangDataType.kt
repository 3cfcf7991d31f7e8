package com.selrizo.document_reader_lib.dataType

/**
 * One item of a language list, handed to OnItemClickSelectLang; its callers read nothing from it.
 */
class LangDataType
