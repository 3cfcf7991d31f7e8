/*
 * Groups images under a folder name, starting with an empty list.
 */
package com.selrizo.document_reader_lib.dataType

class FolderDataType(folderName: String) {
    var folderName: String = folderName
    var images: ArrayList<ImageParcelable> = ArrayList()
}
