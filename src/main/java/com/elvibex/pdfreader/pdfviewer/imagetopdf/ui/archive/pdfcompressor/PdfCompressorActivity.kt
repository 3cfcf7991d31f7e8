/*
 * Lists the stored PDFs and rewrites a chosen one with its images re-encoded as lower-quality
 * JPEG, saving the copy to a folder on external storage. The view model's file list is mapped to
 * FileModel, filtered to PDF mime types and handed to the adapter. A tap opens the password dialog
 * for protected files or a confirm dialog otherwise, and both paths end in compressPdf.
 * compressPdf works on an IO coroutine: it picks a free output name, opens the PDF with iText,
 * passes each stream object through compressPdfStream, writes a fully compressed copy with
 * PdfStamper, then returns to the main thread to dismiss the loading dialog and reload the files.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.pdfcompressor

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityPdfCompressorBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogConfirmConvertBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PRStream
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfNumber
import com.itextpdf.text.pdf.PdfObject
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfStream
import com.itextpdf.text.pdf.parser.PdfImageObject
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class PdfCompressorActivity : Hilt_PdfCompressorActivity(), FileAdapter.OnFileClickListener {

    private val binding by lazy { ActivityPdfCompressorBinding.inflate(layoutInflater) }

    private val adapter by lazy { FileAdapter(false) }
    internal val viewModel: PdfViewModel by viewModels()

    private val dialogEnterPasswordBinding by lazy {
        DialogEnterPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Each dialog is built once on first use and then reused, so the button listeners set in
     * onFileClick and showPasswordDialog replace those from the previous tap rather than adding to
     * them.
     */
    private val dialogEnterPassword: Dialog by lazy {
        MaterialAlertDialogBuilder(this)
            .setView(dialogEnterPasswordBinding.root)
            .setCancelable(true).create()
    }

    private val dialogConfirmBinding by lazy {
        DialogConfirmConvertBinding.inflate(layoutInflater)
    }

    private val dialogConfirm: Dialog by lazy {
        MaterialAlertDialogBuilder(this)
            .setView(dialogConfirmBinding.root)
            .setCancelable(true).create()
    }

    private val dialogLoadingBinding by lazy {
        DialogLoadingBinding.inflate(layoutInflater)
    }


    /**
     * Cancelable, so back or an outside tap only hides it; a compressPdf coroutine already
     * launched keeps running and still dismisses it when it ends.
     */
    internal val dialogLoading: Dialog by lazy {
        MaterialAlertDialogBuilder(this)
            .setView(dialogLoadingBinding.root)
            .setCancelable(true).create()
    }

    private var isFirstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Under edge-to-edge the root layout is padded by the system bar sizes so its content
        // clears them, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcPdfCompressor) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left, systemBars.top, systemBars.right, systemBars.bottom
            )
            insets
        }
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        setupListeners()
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("PdfCompressor_onCreate")
        isFirstTime = true
        // The observer is bound to this activity's lifecycle, so lists arrive only while it is
        // started. Each entity is copied field by field into a FileModel, with false as the last
        // argument.
        viewModel.filesList.observe(this) {
            val list = it.map { entity ->
                FileModel(
                    entity.id,
                    entity.image,
                    entity.fileName,
                    entity.uri,
                    entity.dateTime,
                    entity.fileSize,
                    entity.isFavorite,
                    entity.path,
                    entity.password,
                    entity.mimeType,
                    entity.filePath,
                    entity.isLocked,
                    false
                )
            }
            // Both the full "application/pdf" mime string and the bare "pdf" are accepted, and any
            // other type is dropped.
            val filteredList = list.filter { file ->
                file.mimeType == "application/pdf" || file.mimeType == "pdf"
            }

            if (filteredList.isNotEmpty() && isFirstTime) {
                isFirstTime = false
            }
            adapter.submitList(filteredList)
            adapter.notifyDataSetChanged()
            // The loading view is hidden on the first emission, and the empty view shows only when
            // no PDF is left after filtering.
            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility =
                if (filteredList.isNotEmpty()) View.GONE else View.VISIBLE
        }
        // A transparent window background lets the dialog layouts draw their own shape instead of
        // the default dialog panel.
        dialogConfirm.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogLoadingBinding.actvMessage.text = getString(R.string.please_wait)
    }

    private fun setupViews() {
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // The back arrow clears its own listener before dispatching back, so a second tap before
        // finish() takes effect does nothing; setupListeners sets it again on each resume.
        binding.acivBack.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfCompressor_back")
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
        adapter.setOnFileClickListener(this)
    }

    /**
     * Enabled from construction, so back always finishes this screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Util.isPasswordProtected chooses the path: protected files go to the password dialog, the
     * others to a confirm dialog titled with the file name that compresses with an empty password.
     */
    override fun onFileClick(position: Int, fileEntity: FileModel) {
        if (Util.isPasswordProtected(fileEntity)) {
            showPasswordDialog(fileEntity)
        } else {
            dialogConfirm.show()
            dialogConfirmBinding.actvTitle.text = fileEntity.fileName
            dialogConfirmBinding.actvDescription.text =
                getString(R.string.are_you_sure_you_want_to_compress_this_pdf)
            dialogConfirmBinding.acbNo.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("PdfCompressor_confirmNo")
                dialogConfirm.dismiss()
            }
            dialogConfirmBinding.acbYes.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("PdfCompressor_confirmYes")
                dialogConfirm.dismiss()
                // compressPdf launches its coroutine and returns at once, so this catch sees only
                // failures raised before the launch; errors while reading or writing are reported
                // inside compressPdf.
                try {
                    compressPdf(fileEntity, "")
                } catch (e: Exception) {
                    Log.e("Testing", "unzipFile: ${e.message}", e)
                    dialogLoading.dismiss()
                    Toast.makeText(
                        this, R.string.oops_something_went_wrong, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onMoreClick(position: Int, fileEntity: FileModel) {}

    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {}

    /**
     * The typed password is read only when Okay is pressed; if the layout has no edit text, the
     * null text becomes the string "null".
     */
    private fun showPasswordDialog(file: FileModel) {
        dialogEnterPassword.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogEnterPasswordBinding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfCompressor_passwordNo")
            dialogEnterPassword.dismiss()
        }
        dialogEnterPasswordBinding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfCompressor_passwordYes")
            dialogEnterPassword.dismiss()
            // A wrong password is reported by compressPdf's own catch through
            // BadPasswordException, because the reader is opened on the IO thread.
            try {
                compressPdf(file, dialogEnterPasswordBinding.tilPassword.editText?.text.toString())
            } catch (e: Exception) {
                Toast.makeText(
                    this@PdfCompressorActivity,
                    getString(R.string.password_is_incorrect),
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("Testing", "showPasswordDialog: ${e.message}", e)
                dialogLoading.dismiss()
            }
        }
        dialogEnterPassword.show()
    }

    private fun compressPdf(file: FileModel, password: String) {
        dialogLoading.show()

        CoroutineScope(Dispatchers.IO).launch {
            // Output goes to "Pdf Reader/Compressed Pdf" under the external storage root; mkdirs
            // also creates missing parents, and both results are ignored.
            val rootDir = Environment.getExternalStorageDirectory().absolutePath
            val directory = File(rootDir, "Pdf Reader/Compressed Pdf")
            directory.mkdir()
            directory.mkdirs()

            // The output keeps the source file name inside a fixed folder; a number is added to
            // the name when a file with that name is already there.
            var outputFile = File(directory, file.fileName)
            // Example: if "report.pdf" is taken, the loop tries "report (1).pdf", then "report
            // (2).pdf", and so on; "notes" with no extension becomes "notes (1)".
            val baseName = File(file.fileName).nameWithoutExtension
            val extension = File(file.fileName).extension
            val suffix = if (extension.isEmpty()) "" else ".$extension"
            var copyIndex = 1
            while (outputFile.exists()) {
                outputFile = File(directory, "$baseName ($copyIndex)$suffix")
                copyIndex++
            }
            // Held outside the try so the finally block can close whatever was opened before a
            // failure.
            var readerToClose: PdfReader? = null
            var outToClose: OutputStream? = null
            try {
                val inputFilePath = file.filePath
                val reader = PdfReader(inputFilePath, password.toByteArray())
                readerToClose = reader

                // Every xref index from 0 to xrefSize minus one is visited; empty slots are
                // skipped, and each stream is handed over as the PRStream the reader parsed, with
                // non-image streams left untouched by compressPdfStream.
                for (i in 0 until reader.xrefSize) {
                    val `object` = reader.getPdfObject(i)
                    if (`object` != null && `object`.isStream) {
                        val stream: PRStream = `object` as PRStream
                        compressPdfStream(stream)
                    }
                }

                // Objects no longer referenced are removed before writing so they are not copied
                // into the output.
                reader.removeUnusedObjects()
                val out: OutputStream = FileOutputStream(outputFile)
                outToClose = out
                // The stamper writes the reader's modified objects to out when closed; full
                // compression makes it store the cross-reference and objects in compressed
                // streams.
                val stamper: PdfStamper = PdfStamper(reader, out)
                stamper.setFullCompression()
                stamper.close()
                reader.close()
                // The media store is told about the new file, and the coroutine waits 500 ms
                // before switching to the main thread.
                Util.notifyMediaStoreAboutFileAdded(this@PdfCompressorActivity, outputFile.absolutePath)
                delay(500)
                withContext(Dispatchers.Main) {
                    dialogLoading.dismiss()
                    Toast.makeText(
                        this@PdfCompressorActivity,
                        R.string.pdf_compressed_successfully,
                        Toast.LENGTH_SHORT,
                    ).show()
                    // Reloading the files re-emits filesList, so the observer in initVars
                    // refreshes the list.
                    viewModel.getAllFiles(this@PdfCompressorActivity)
                }

            } catch (e: Exception) {
                Log.e("Testing", "compressPdf: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    dialogLoading.dismiss()
                    Toast.makeText(
                        this@PdfCompressorActivity,
                        if (e is BadPasswordException) R.string.password_is_incorrect
                        else R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                outToClose?.close()
                readerToClose?.close()
            }
            // Cancels the scope created for this single launch.
            cancel()
        }

    }

    /**
     * Rewrites one stream in place, but only if it is an image XObject: it decodes the image with
     * PdfImageObject and BitmapFactory, redraws it onto a new ARGB_8888 bitmap and stores it as
     * quality-50 JPEG. Example: a 1200×800 image ends with Width 1200, Height 800,
     * BitsPerComponent 8, DeviceRGB and DCTDecode. Any exception is printed and swallowed, so the
     * loop in compressPdf goes on to the next object.
     */
    @Throws(IOException::class)
    internal fun compressPdfStream(stream: PRStream) {
        try {
            val type: PdfObject? = stream[PdfName.SUBTYPE]

            // Subtypes are compared by their string form, so form XObjects and any stream without
            // a Subtype return unchanged.
            if (type == null || type.toString() != PdfName.IMAGE.toString()) return

            val image = PdfImageObject(stream)
            val bytes = image.imageAsBytes
            // Image data that BitmapFactory cannot decode gives null, and that stream is left as
            // it was.
            val mImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
            val width = mImage.width
            val height = mImage.height

            // Create a new bitmap with a configuration that supports transparency (ARGB_8888)
            val transparentBitmap = createBitmap(width, height)
            val canvas = Canvas(transparentBitmap)

            // Draw the original image onto the canvas, preserving transparency
            canvas.drawBitmap(mImage, 0f, 0f, null)

            // Compress the image as JPEG with the desired quality
            val imgBytes = ByteArrayOutputStream()
            transparentBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                50, // Adjust the quality value as needed
                imgBytes
            )

            // Set the stream data to the compressed JPEG image
            val sMask: PdfObject? = stream[PdfName.SMASK]
            val mask: PdfObject? = stream[PdfName.MASK]
            stream.clear()
            // Compression is off, so the JPEG bytes are stored as given, and the DCTDecode filter
            // set below tells readers how to decode them.
            stream.setData(imgBytes.toByteArray(), false, PdfStream.BEST_COMPRESSION)

            // Set stream properties
            stream.put(PdfName.TYPE, PdfName.XOBJECT)
            stream.put(PdfName.SUBTYPE, PdfName.IMAGE)
            stream.put(PdfName.FILTER, PdfName.DCTDECODE) // JPEG compression
            stream.put(PdfName.WIDTH, PdfNumber(width))
            stream.put(PdfName.HEIGHT, PdfNumber(height))
            stream.put(PdfName.BITSPERCOMPONENT, PdfNumber(8))
            stream.put(PdfName.COLORSPACE, PdfName.DEVICERGB)
            // A soft mask is its own image object, so the reference is put back unchanged.
            if (sMask != null) stream.put(PdfName.SMASK, sMask)
            // A colour-key /Mask array names colours of the old colour space, so only a stencil
            // mask image is kept.
            if (mask != null && !mask.isArray) stream.put(PdfName.MASK, mask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismissing here also builds any dialog that was never shown, since each is a lazy property.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("PdfCompressor_onDestroy")
        dialogEnterPassword.dismiss()
        dialogConfirm.dismiss()
        dialogLoading.dismiss()
    }

}
