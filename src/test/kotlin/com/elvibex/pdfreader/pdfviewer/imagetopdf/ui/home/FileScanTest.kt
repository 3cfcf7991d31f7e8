package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home

import android.os.Environment
import androidx.room.Room
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.storageFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.FilesRepository
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.DatabaseFiles
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.SecurePdfActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's scan and the tool screens' scan fill Room's files table from MediaStore. */
@RunWith(RobolectricTestRunner::class)
class FileScanTest {
    @Test
    fun scansListTheDocumentsKeepFavouritesAndDropGoneFiles() {
        TestSupport.device()
        val documents = listOf("Documents/notes.txt", "Documents/letter.doc", "Documents/plan.docx", "Download/report.pdf",
            "Documents/slides.ppt", "Documents/deck.pptx", "Documents/old.xls", "Documents/budget.xlsx", "Download/photos.zip")
        documents.forEach { storageFile(it).writeText(it) }
        storageFile("Pictures/cat.png").writeText("not a document")
        val db = Room.databaseBuilder(app, DatabaseFiles::class.java, "database_files").allowMainThreadQueries().build()
        val files = db.daoFiles()
        fun rows() = files.getAllFilesList().associateBy { it.fileName }

        val home = TestSupport.start(HomeActivity::class.java)
        TestSupport.waitFor("Home's scan") { rows().size == 9 }
        assertEquals(documents.map { storageFile(it).path }.toSet(), rows().values.map { it.filePath }.toSet())
        assertEquals("application/vnd.ms-excel", rows().getValue("old.xls").mimeType)
        assertEquals(0, rows().getValue("report.pdf").isFavorite)

        // The user stars the PDF on a file screen, then deletes a sheet and comes back to Home.
        runBlocking { FilesRepository(files).updateFile(rows().getValue("report.pdf").copy(isFavorite = 1)) }
        storageFile("Documents/old.xls").delete()
        home.pause().resume()
        TestSupport.waitFor("the rescan") { rows().size == 8 }
        assertEquals(1, rows().getValue("report.pdf").isFavorite)

        // One gone and one new file: same count, yet a tool screen's scan brings the table up to date.
        storageFile("Documents/notes.txt").delete()
        storageFile("Download/new.pdf").writeText("new")
        TestSupport.start(SecurePdfActivity::class.java)
        TestSupport.waitFor("the tool screen's scan") { "new.pdf" in rows() && "notes.txt" !in rows() }
        assertEquals(8, rows().size)
        assertEquals(1, rows().getValue("report.pdf").isFavorite)

        // Every document deleted: Home's rescan finds none and empties the table.
        Environment.getExternalStorageDirectory().listFiles()!!.forEach { it.deleteRecursively() }
        home.pause().resume()
        TestSupport.waitFor("the empty rescan") { rows().isEmpty() }
        db.close()
    }
}
