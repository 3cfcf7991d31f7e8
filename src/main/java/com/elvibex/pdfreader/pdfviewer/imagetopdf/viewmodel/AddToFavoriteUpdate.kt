/*
 * Stores a copy of the file with isFavorite set to 1; null is ignored, and true is always
 * returned.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel

import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.RecentFile

suspend fun PdfViewModel.addToFavoriteUpdate(file: RecentFile?): Boolean {
    if (file != null) {
        val file = file.copy(isFavorite = 1)
        filesRepository.updateRecentFile(file)
    }
    return true
}
