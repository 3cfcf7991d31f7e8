package com.selrizo.document_reader_lib.dataType

/**
 * One table cell: an id and the text it shows.
 */
open class Cell(val id: String, val data: String)
