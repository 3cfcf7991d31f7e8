package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewer

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.*
import android.print.*
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.DatabaseFiles
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.FilesDao
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.FilesActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.google.android.material.textfield.TextInputLayout
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

// Files as a user has them, the app's database read back, and the taps the viewer tests share.

/** No documents yet, and Util as a fresh start has it. */
fun device() {
    TestSupport.device()
    Util.file = null; Util.pageNumber = 0; Util.orientation = 0
}

fun text(path: String, text: String) = TestSupport.storageFile(path).apply { writeText(text) }

/** A PDF whose page n reads "Page n", protected by a user password (RC4, 128 bits) if one is given. */
fun pdf(path: String, pages: Int = 3, password: String? = null): File {
    val out = ByteArrayOutputStream()
    Document().apply { PdfWriter.getInstance(this, out); open() }.apply {
        repeat(pages) { newPage(); add(Paragraph("Page ${it + 1}")) }
    }.close()
    return TestSupport.storageFile(path).also { file ->
        if (password == null) file.writeBytes(out.toByteArray())
        else PDDocument.load(out.toByteArray()).use {
            it.protect(StandardProtectionPolicy("owner", password, AccessPermission()).apply { encryptionKeyLength = 128 })
            it.save(file)
        }
    }
}

fun docx(path: String, text: String) = TestSupport.storageFile(path).apply {
    XWPFDocument().use { d -> d.createParagraph().createRun().setText(text); outputStream().use { d.write(it) } }
}

fun xlsx(path: String, vararg sheets: Pair<String, List<List<String>>>) = TestSupport.storageFile(path).apply {
    XSSFWorkbook().use { wb ->
        for ((name, rows) in sheets) wb.createSheet(name).let { sheet ->
            rows.forEachIndexed { r, cells -> sheet.createRow(r).let { row -> cells.forEachIndexed { c, v -> row.createCell(c).setCellValue(v) } } }
        }
        outputStream().use { wb.write(it) }
    }
}

fun pptx(path: String, vararg slides: String) = TestSupport.storageFile(path).apply {
    XMLSlideShow().use { show -> slides.forEach { show.createSlide().createTextBox().setText(it) }; outputStream().use { show.write(it) } }
}

/** The app's database, opened a second time. */
fun dao(): FilesDao = db?.takeIf { it.first === app }?.second
    ?: Room.databaseBuilder(app, DatabaseFiles::class.java, "database_files")
        .allowMainThreadQueries().build().daoFiles().also { db = app to it }
private var db: Pair<Any, FilesDao>? = null

fun idOf(name: String) = dao().getAllFilesList().single { it.fileName == name }.id
fun favourite(name: String) = runBlocking { dao().isFavorite(idOf(name)) } == 1
fun recents(): List<String> = runBlocking { dao().getRecentFiles().first() }.map { it.filePath }

/** Home's scan fills the files table (and restarts the count of opens); waits for n rows. */
fun scan(n: Int) {
    TestSupport.start(HomeActivity::class.java)
    waitFor("$n scanned files") { dao().getAllFilesList().size == n }
}

fun list(type: Type): Activity =
    TestSupport.start(FilesActivity::class.java, Intent().putExtra("fileTypeKey", type as Parcelable)).get()

/** Taps the file in a list and starts the screen it asks for (past the ad of every fourth open). */
fun open(files: Activity, name: String): ActivityController<Activity> {
    Util.clickCount = 1
    files.list().row(name).performClick()
    return TestSupport.follow(TestSupport.nextStarted(files, "the viewer"))
}

fun Activity.list(): RecyclerView =
    findViewById(R.id.rv_recent_files) ?: findViewById(R.id.rv_recent) ?: requireViewById(R.id.rv_favorite)

/** A share sheet's MIME type and the bytes behind its content URI. */
fun shared(from: Activity): Pair<String?, ByteArray> {
    val send = TestSupport.nextStarted(from, "share sheet").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
    check(uri.scheme == "content")
    return send.type to app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
}

/** A VIEW intent of another app, for the file's row in the device's MediaStore. */
fun viewIntent(file: File, type: String): Intent {
    val files = MediaStore.Files.getContentUri("external")
    val id = app.contentResolver.query(files, arrayOf("_id"), "_data = ?", arrayOf(file.absolutePath), null)!!
        .use { it.moveToFirst(); it.getLong(0) }
    return Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(files, id), type)
}

fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.actv_file_name).text.toString() }

fun RecyclerView.row(name: String): View {
    waitFor("row $name") { name in names() }
    return getChildAt(names().indexOf(name))
}

@Suppress("UNCHECKED_CAST")
fun RecyclerView.item(name: String): FileModel? = (adapter as ListAdapter<FileModel, *>).currentList.firstOrNull { it.fileName == name }

/** Picks an option of a row's "more" dialog. */
fun RecyclerView.more(name: String, option: Int) { row(name).tap(R.id.aciv_more); dialog().tap(option) }

/** Picks a row of a viewer's "more" popup. */
fun Activity.menu(option: Int) {
    tap(R.id.aciv_more)
    shadowOf(app).latestPopupWindow.contentView.tap(option)
}

/** A tap in the middle of the view, then time enough for it not to be a double tap. */
fun touch(view: View) {
    val t = SystemClock.uptimeMillis()
    for ((action, at) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50))
        view.dispatchTouchEvent(MotionEvent.obtain(t, at, action, view.width / 2f, view.height / 2f, 0))
    TestSupport.idle(400)
}

fun dialog(): Dialog = ShadowDialog.getLatestDialog()
fun Dialog.tap(id: Int) = requireViewById<View>(id).performClick()
fun Dialog.type(id: Int, text: String) = requireViewById<TextInputLayout>(id).editText!!.setText(text)
fun rename(name: String) = dialog().run { type(R.id.til_name, name); tap(R.id.acb_okay) }
fun View.tap(id: Int) = requireViewById<View>(id).performClick()
fun Activity.tap(id: Int) = requireViewById<View>(id).performClick()
fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

/** The device's print service: keeps each job, and prints one to bytes as a printer would. */
@Implements(PrintManager::class)
class PrintSpy {
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs += adapter }

    companion object {
        val jobs = mutableListOf<PrintDocumentAdapter>()

        fun output(job: PrintDocumentAdapter = jobs.single()): ByteArray {
            val out = File.createTempFile("print", ".pdf")
            var done = false
            ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE).use { fd ->
                job.onWrite(arrayOf(PageRange.ALL_PAGES), fd, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(pages: Array<out PageRange>?) { done = true }
                })
            }
            check(done) { "the print job did not finish" }
            return out.readBytes()
        }
    }
}
