/*
 * Runs the archive hub's three tools end to end on a Robolectric device. Each test writes input
 * files under external storage, opens a tool through its hub card with openTool, taps a file,
 * confirms in a dialog and waits for the success toast. It then reads the output under "Pdf
 * Reader/..." with iText or java.util.zip. The images and waitForZip helpers inspect those
 * results. The compress test also covers compressing an already compressed copy and a
 * password-locked PDF. The zip test covers a blank name and two picked files with the same name,
 * and the unzip test covers nested folders and an entry named with "..".
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.storageFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.dialog
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.hub
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.openTool
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.pdf
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.tap
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.tapFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ToolScreens.waitToast
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PRStream
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ArchiveToolsTest {

    /** The image XObjects of a PDF: /Filter, width and the raw stream bytes. */
    private fun images(file: File, password: String? = null): List<Triple<PdfName?, Int, ByteArray>> {
        // pdf() uses the same text as both owner and user password, so passing "pw" here opens
        // private.pdf with its one password.
        val reader = if (password == null) PdfReader(file.path) else PdfReader(file.path, password.toByteArray())
        // Walks every object number from 0 to xrefSize - 1. The safe cast together with mapNotNull
        // drops free entries and anything that is not a stream, and the filter keeps only /Image
        // streams. getStreamBytesRaw returns the stream still encoded, so a JPEG keeps its own
        // header bytes for the check further down.
        return (0 until reader.xrefSize).mapNotNull { reader.getPdfObject(it) as? PRStream }
            .filter { it[PdfName.SUBTYPE] == PdfName.IMAGE }
            .map { Triple(it.getAsName(PdfName.FILTER), it.getAsNumber(PdfName.WIDTH).intValue(), PdfReader.getStreamBytesRaw(it)) }
    }

    /**
     * Native graphics mode makes Bitmap drawing and PNG encoding real, so the PNG below holds
     * actual pixel data that iText can embed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun compressRewritesImagesAsJpeg() {
        TestSupport.device()
        // A 64x48 solid red picture with no alpha channel, encoded as PNG bytes and shared by both
        // PDFs.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40, 40)); setHasAlpha(false) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Both PDFs sit under Pictures, which is why the hub below waits for a scan of exactly 2
        // files.
        val photo = pdf("Pictures/photo.pdf", "Holiday", extra = listOf(Image.getInstance(png)))
        pdf("Pictures/private.pdf", "Private", password = "pw", extra = listOf(Image.getInstance(png)))
        // Precondition: iText stores the PNG Flate-compressed, so a DCTDecode filter afterwards
        // proves the tool re-encoded the image.
        assertEquals(PdfName.FLATEDECODE, images(photo).single().first)
        val compressor = openTool(hub(ArchivesActivity::class.java, 2), R.id.mcv_pdf_compressor)

        tapFile(compressor, "photo.pdf")
        tap(dialog(), R.id.acb_yes)
        waitToast(R.string.pdf_compressed_successfully)
        // The compressed copy keeps its source's name inside a fixed output folder.
        val out = storageFile("Pdf Reader/Compressed Pdf/photo.pdf")
        val (filter, width, bytes) = images(out).single()
        assertEquals(PdfName.DCTDECODE, filter)
        // The width stays 64 and the data starts with FF D8, the JPEG start-of-image marker. So
        // the image was re-encoded as a real JPEG without being resized.
        assertEquals(64, width)
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), bytes.take(2))

        // the compressed copy compressed again: it stays whole and the new copy gets a number
        ShadowToast.reset()
        // Two rows are now named photo.pdf, the source and the compressed copy, so the row is
        // picked by its full path.
        tapFile(compressor, out.path) { it.filePath == out.path }
        tap(dialog(), R.id.acb_yes)
        waitToast(R.string.pdf_compressed_successfully)
        assertEquals(PdfName.DCTDECODE, images(out).single().first)
        // The copy that was compressed again still holds one JPEG image, and the new output takes
        // a " (1)" suffix instead of overwriting it.
        assertEquals(PdfName.DCTDECODE, images(storageFile("Pdf Reader/Compressed Pdf/photo (1).pdf")).single().first)

        ShadowToast.reset()
        tapFile(compressor, "private.pdf")
        // A locked file brings up a password dialog rather than the yes/no one. "pw" is typed one
        // character at a time and then confirmed.
        dialog().let { type(it, R.id.til_password, "pw"); tap(it, R.id.acb_okay) }
        waitToast(R.string.pdf_compressed_successfully)
        // The output is read back with the same password and must again hold a single JPEG image.
        assertEquals(PdfName.DCTDECODE, images(storageFile("Pdf Reader/Compressed Pdf/private.pdf"), "pw").single().first)
    }

    @Test
    fun zipPutsThePickedFilesUnderTheirNames() {
        TestSupport.device()
        // Two files with the same name in different folders, so that a name clash inside the
        // archive is tested.
        val first = pdf("Documents/a.pdf", "one")
        val second = pdf("Download/a.pdf", "two")
        val notes = storageFile("Documents/notes.txt").apply { writeText("milk and bread") }
        // Listed by the hub (4 files in all) but never tapped, so the archive must not contain it.
        storageFile("Documents/skip.txt").writeText("not picked")
        val zip = openTool(hub(ArchivesActivity::class.java, 4), R.id.mcv_archive_zip)

        // Tap order is first, notes, second. Rows are matched by path because both PDFs are named
        // a.pdf.
        for (f in listOf(first, notes, second)) tapFile(zip, f.path) { it.filePath == f.path }
        zip.requireViewById<View>(R.id.acb_zip).performClick()
        // A blank name is rejected with a toast, and a dialog must still be showing for the second
        // try.
        dialog().let { type(it, R.id.til_name, " "); tap(it, R.id.acb_okay) }
        assertEquals(TestSupport.app.getString(R.string.please_enter_a_valid_filename), ShadowToast.getTextOfLatestToast())
        // The padded name " bundle " yields bundle.zip, so surrounding spaces are expected to be
        // trimmed.
        dialog().let { type(it, R.id.til_name, " bundle "); tap(it, R.id.acb_okay) }
        waitToast(R.string.files_zipped_successfully)

        val out = storageFile("Pdf Reader/Zip Files/bundle.zip")
        val entries = waitForZip(out)
        assertEquals(3, entries.size)
        // Entries follow tap order. The second a.pdf gets a numbered prefix such as "(1)a.pdf"
        // instead of replacing the first.
        assertEquals(listOf("a.pdf", "notes.txt"), entries.keys.take(2))
        assertTrue(entries.keys.last(), entries.keys.last().matches(Regex("\\(\\d+\\)a\\.pdf")))
        assertArrayEquals(first.readBytes(), entries["a.pdf"])
        assertArrayEquals(notes.readBytes(), entries["notes.txt"])
        assertArrayEquals(second.readBytes(), entries.values.last())
    }

    /**
     * ZipFile cannot open an archive while it is still being written, so runCatching turns that
     * failure into null and waitFor retries. The result maps each entry name to its bytes, and
     * associate keeps the entry order.
     */
    private fun waitForZip(file: File): Map<String, ByteArray> {
        var entries: Map<String, ByteArray>? = null
        waitFor("a complete zip") {
            entries = runCatching {
                ZipFile(file).use { z -> z.entries().toList().associate { it.name to z.getInputStream(it).readBytes() } }
            }.getOrNull()
            entries != null
        }
        return entries!!
    }

    @Test
    fun unzipExtractsEntriesWithTheirFolders() {
        TestSupport.device()
        // The archive holds a top-level file, an explicit "docs/" folder entry, and a nested file
        // whose "docs/deep/" folder has no entry of its own. It also holds "../escape.txt", which
        // points above the extraction folder.
        ZipOutputStream(storageFile("Download/pack.zip").outputStream()).use { z ->
            for ((name, text) in listOf("readme.txt" to "hi", "docs/" to null, "docs/deep/inner.txt" to "deep", "../escape.txt" to "out")) {
                z.putNextEntry(ZipEntry(name))
                if (text != null) z.write(text.toByteArray())
                z.closeEntry()
            }
        }
        val unzip = openTool(hub(ArchivesActivity::class.java, 1), R.id.mcv_unarchive_zip)

        tapFile(unzip, "pack.zip")
        tap(dialog(), R.id.acb_yes)
        waitToast(R.string.files_extracted_successfully)

        val base = File(Environment.getExternalStorageDirectory(), "Pdf Reader/Unzip Files")
        // Entries land in a folder named after the archive, and missing parent folders such as
        // docs/deep are created.
        assertEquals("hi", base.resolve("pack/readme.txt").readText())
        assertEquals("deep", base.resolve("pack/docs/deep/inner.txt").readText())
        // Nothing is written beside the pack folder. Base must contain only "pack", so the ".."
        // entry stays out of the output root.
        assertFalse(base.resolve("escape.txt").exists())
        assertEquals(listOf("pack"), base.list()!!.toList())
    }
}
