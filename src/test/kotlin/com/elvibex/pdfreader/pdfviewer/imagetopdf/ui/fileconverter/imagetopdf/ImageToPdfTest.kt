/*
 * Drives the image-to-PDF screens from end to end under Robolectric. A test taps a card on the
 * image-converter hub and follows the started intent into the converter screen. It answers that
 * screen's gallery request with MediaStore URIs of pictures written to shared storage, names the
 * PDF in a dialog and reads the result back with iText. Each picture's pixel width is its marker,
 * so the widths found page by page show which picture landed on which page and in what order. The
 * tap counter in Util is shared static state, so setup resets it before the hub starts, and one
 * test lowers it to force the ad screen.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf

import android.app.Activity
import android.content.ClipData
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.app
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.follow
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.nextStarted
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.storageFile
import com.elvibex.pdfreader.pdfviewer.imagetopdf.TestSupport.waitFor
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.ConverterScreens.tapInDialog
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.ImageConverterActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.google.android.material.textfield.TextInputLayout
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageToPdfTest {
    /**
     * The image-converter hub, started fresh before every test; open() and the PNG test tap its
     * cards.
     */
    private lateinit var hub: ImageConverterActivity

    @Before
    fun device() {
        TestSupport.device()
        // Starting the counter at 1 lets the next card tap open its screen directly, as open()
        // expects; the second test sets 0 instead to get the ad screen first.
        Util.clickCount = 1
        hub = TestSupport.start(ImageConverterActivity::class.java).get()
    }

    /** A picture `width` pixels wide and 100 high, in the format its extension names. */
    private fun picture(path: String, width: Int): File = storageFile(path).also {
        // ImageIO picks the encoder from the file extension, so "png" and "jpg" paths yield real
        // PNG and JPEG files; the pixels stay blank because only the width is checked later.
        ImageIO.write(BufferedImage(width, 100, BufferedImage.TYPE_INT_RGB), it.extension, it)
    }

    /** The content URI a gallery hands back for a picture: the MediaStore row of its path. */
    private fun picked(file: File): Uri =
        app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_id"), "_data = ?", arrayOf(file.absolutePath), null)!!
            .use { it.moveToFirst(); ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0)) }

    /**
     * The tap must skip the ad: the next started intent has to be the converter screen itself, or
     * the cast fails.
     */
    private fun open(card: Int): ImageToPdfActivity {
        hub.requireViewById<View>(card).performClick()
        return follow(nextStarted(hub)).get() as ImageToPdfActivity
    }

    /** Taps "add image"; returns the gallery request and the MIME types it asks for. */
    private fun pick(screen: Activity): Pair<Intent, List<String>> {
        screen.requireViewById<View>(R.id.llc_add_image).performClick()
        // The screen starts a chooser for a result, and the chooser, not the gallery intent inside
        // it, is what receiveResult must be given back so the request is matched.
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        val gallery = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        assertTrue(gallery.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        return chooser to gallery.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList()
    }

    private fun name(name: String) {
        // Lets the save-name dialog come up before it is fetched as the latest dialog.
        TestSupport.idle()
        (ShadowDialog.getLatestDialog().findViewById<View>(R.id.til_name) as TextInputLayout).editText!!.setText(name)
        tapInDialog(R.id.acb_okay)
        // Saving finishes asynchronously, so the test polls until the success toast appears
        // instead of reading the file at once.
        waitFor("the PDF") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pdf_generated_successfully) }
    }

    /** The width of the picture on each page of a PDF. */
    private fun pictureWidths(pdf: File): List<Int> {
        val reader = PdfReader(pdf.absolutePath)
        // iText numbers pages from 1. Each page's XObject resources must hold exactly one entry,
        // or single() fails, and that entry's Width is the picture's pixel width. Example: narrow
        // (40) picked before wide (60) gives [40, 60].
        return (1..reader.numberOfPages).map { page ->
            val pictures = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
            pictures.getAsStream(pictures.keys.single()).getAsNumber(PdfName.WIDTH).intValue()
        }.also { reader.close() }
    }

    @Test
    fun pickedImagesBecomeOnePageEachInOrder() {
        val wide = picture("Pictures/wide.png", 60)
        val narrow = picture("Pictures/narrow.jpg", 40)
        // A PDF by the chosen name already exists, so the save must go to Holiday(1).pdf and leave
        // this file's text untouched.
        storageFile("Pdf Reader/Image to Pdf/Holiday.pdf").writeText("taken")
        val screen = open(R.id.mcv_image_to_pdf)
        assertEquals(app.getString(R.string.image_to_pdf), screen.requireViewById<TextView>(R.id.actv_title).text)

        val (request, types) = pick(screen)
        // The general image card accepts PNG and both JPEG MIME spellings.
        assertEquals(listOf("image/png", "image/jpg", "image/jpeg"), types)
        val answer = Intent().apply {
            // A multiple pick comes back as ClipData; narrow is the first item and wide the
            // second, which sets the expected page order.
            clipData = ClipData.newRawUri("", picked(narrow)).apply { addItem(ClipData.Item(picked(wide))) }
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer)
        TestSupport.idle()
        val grid = screen.requireViewById<RecyclerView>(R.id.rv_images)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, grid.adapter!!.itemCount)
        // Thumbnails load asynchronously, so the grid is polled until both rows exist and each
        // carries a drawable.
        waitFor("the pictures in the grid") {
            grid.childCount == 2 && (0..1).all { grid.getChildAt(it).findViewById<ImageView>(R.id.aciv_image).drawable != null }
        }

        name("Holiday")
        assertEquals(listOf(40, 60), pictureWidths(storageFile("Pdf Reader/Image to Pdf/Holiday(1).pdf")))
        assertEquals("taken", storageFile("Pdf Reader/Image to Pdf/Holiday.pdf").readText())
        // After saving, the converter screen finishes itself.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun thePngAndJpgCardsKeepToTheirTypeAndFolder() {
        // The PNG card's fourth tap goes through the ad first; the type is handed on after it.
        Util.clickCount = 0
        hub.requireViewById<View>(R.id.mcv_png_to_pdf).performClick()
        val ad = nextStarted(hub)
        assertEquals(AdLoadingActivity::class.java.name, ad.component!!.className)
        // Even a cancelled ad result goes on to the PNG screen.
        shadowOf(hub).receiveResult(ad, Activity.RESULT_CANCELED, null)
        val png = follow(nextStarted(hub)).get()
        assertEquals(app.getString(R.string.png_to_pdf), png.requireViewById<TextView>(R.id.actv_title).text)
        assertEquals(listOf("image/png"), pick(png).second)

        val photo = picture("DCIM/photo.jpg", 50)
        // The ad tap has already moved the counter on, so this card opens with no ad.
        val jpg = open(R.id.mcv_jpg_to_pdf)
        assertEquals(app.getString(R.string.jpg_to_pdf), jpg.requireViewById<TextView>(R.id.actv_title).text)
        val (request, types) = pick(jpg)
        assertArrayEquals(arrayOf("image/jpg", "image/jpeg"), types.toTypedArray())
        // A single pick arrives as the intent's data rather than as ClipData.
        shadowOf(jpg).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked(photo)))
        name("Scan")
        // Output from the JPG card goes under Converted Files/Jpg to Pdf, not the Image to Pdf
        // folder used by the general card, and holds the one 50-pixel-wide picture.
        assertEquals(listOf(50), pictureWidths(storageFile("Pdf Reader/Converted Files/Jpg to Pdf/Scan.pdf")))
    }
}
