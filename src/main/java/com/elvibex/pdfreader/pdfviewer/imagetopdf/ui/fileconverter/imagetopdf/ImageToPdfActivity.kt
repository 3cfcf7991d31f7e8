/*
 * Lets the user pick images through the system chooser, shows them in a two-column grid, asks for
 * a file name and writes the images into a PDF on external storage. Control runs from the
 * add-image click to openGallery, then imagePickerLauncher, populateImages, nameFile and
 * createPdf, which works on pdfScope and turns each URI into a file path through
 * getRealPathFromURI and its fallback. addItemList is shared by the adapter and createPdf, and
 * imageType picks the MIME filter, the title and the save folder. initVars must run before
 * setupListeners, openGallery or createPdf, because addItemList and dialogLoading are lateinit and
 * only set there.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf

import android.app.Dialog
import android.content.CursorLoader
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityImageToPdfBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogRenameBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.adapter.ImageAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.data.ImageType
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.decoration.DecorationImages
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.DebounceClickListener
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfWriter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class ImageToPdfActivity : Hilt_ImageToPdfActivity(), View.OnClickListener {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * returns the same binding.
     */
    private val binding: ActivityImageToPdfBinding by lazy {
        ActivityImageToPdfBinding.inflate(layoutInflater)
    }
    private val adapter: ImageAdapter by lazy { ImageAdapter() }
    private var imageType: ImageType = ImageType.AllImages
    /**
     * Each successful pick appends to this list, and nothing shown clears it. The same instance is
     * handed to the adapter and read by index in createPdf.
     */
    lateinit var addItemList: ArrayList<Uri>
    /**
     * Set in initVars; onDestroy checks isInitialized before dismissing it, since the activity can
     * be destroyed before it exists.
     */
    lateinit var dialogLoading: Dialog
    private var dialogRename: Dialog? = null
    /**
     * The SupervisorJob keeps the scope usable if one conversion fails. onDestroy cancels the
     * scope, which stops any conversion still running.
     */
    private val pdfScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Pads the root container by the system bar insets, so content under the edge-to-edge
        // layout stays clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcImageToPdf) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; each setOnClickListener call replaces the previous listener
        // instead of adding another one.
        setupListeners()
        Util.loadLocale(this)
    }

    fun initVars() {
        PdfReaderApp.sendFirebaseEvent("ImageToPdf_onCreate")
        // A missing "imageTypeKey" extra falls back to AllImages, which allows PNG and JPEG and
        // saves to the "Image to Pdf" folder.
        imageType = intent.getParcelableExtra<ImageType>("imageTypeKey") ?: ImageType.AllImages
        addItemList = ArrayList()
        val layoutManager = GridLayoutManager(this, 2)
        // The grid is bound to the still-empty list here, so later appends only need a refresh.
        adapter.submitList(addItemList)
        binding.rvImages.adapter = adapter
        binding.rvImages.layoutManager = layoutManager
        binding.rvImages.addItemDecoration(
            DecorationImages(
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp)
            )
        )

        val dialogBinding = DialogLoadingBinding.inflate(layoutInflater)
        dialogLoading = MaterialAlertDialogBuilder(this@ImageToPdfActivity)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()

        // The transparent window background lets the dialog layout's own background show without
        // the default frame.
        dialogLoading.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialogBinding.actvMessage.text = getString(R.string.please_wait_generating_pdf_file)
    }

    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        Util.setNavigationBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        // Jpg and Png get their own titles; AllImages and any other value get the generic image
        // title.
        when (imageType) {
            ImageType.Png -> binding.actvTitle.text = getString(R.string.png_to_pdf)
            ImageType.Jpg -> binding.actvTitle.text = getString(R.string.jpg_to_pdf)
            else -> {
                binding.actvTitle.text = getString(R.string.image_to_pdf)
            }
        }

    }

    private fun setupListeners() {
        binding.acivBack.setOnClickListener(this)
        binding.llcAddImage.setOnClickListener(
            DebounceClickListener {
                PdfReaderApp.sendFirebaseEvent("ImageToPdf_addImage")
                openGallery()
            }
        )
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.acivBack -> {
                PdfReaderApp.sendFirebaseEvent("ImageToPdf_back")
                onBackPressed()
            }
        }
    }


    private fun openGallery() {

        val intent = Intent()

        when (imageType) {
            ImageType.Jpg -> {
                intent.type = "image/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/jpg", "image/jpeg")
                )
            }

            ImageType.Png -> {
                intent.type = "image/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/png")
                )
            }

            ImageType.AllImages -> {
                intent.type = "image/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/png", "image/jpg", "image/jpeg")
                )
            }
        }

        // Multiple selection makes the result come back in clipData instead of data, which
        // populateImages handles separately.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        val chooserIntent = Intent.createChooser(intent, getString(R.string.select_picture))
        imagePickerLauncher.launch(chooserIntent)

    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A cancelled pick or a result with no intent leaves the list and the screen
            // unchanged.
            result.data?.let { populateImages(it) }
        }
    }

    private fun populateImages(data: Intent) {
        // A multi-pick fills clipData and a single pick fills data. For example, picking 3 images
        // when 2 are already listed leaves 5 entries, with the new ones appended in pick order.
        if (data.clipData != null) {
            val count = data.clipData!!.itemCount
            for (i in 0 until count) {
                val imageUri = data.clipData!!.getItemAt(i).uri
                addItemList.add(imageUri)
            }
        } else if (data.data != null) {
            addItemList.add(data.data!!)
        }
        adapter.submitList(addItemList)
        // The same list object is submitted again, so this full refresh makes the appended items
        // show whatever submitList does with an unchanged reference.
        adapter.notifyDataSetChanged()
        PdfReaderApp.sendFirebaseEvent("ImageToPdf_continue")
        // Because the list only grows, any earlier pick keeps it non-empty; the toast shows only
        // when nothing has been picked so far.
        if (addItemList.size > 0) {
            nameFile()
        } else Toast.makeText(
            this,
            getString(R.string.please_select_some_images_first),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Builds a new rename dialog on each call and stores it in dialogRename, so onDestroy
     * dismisses the latest one.
     */
    private fun nameFile() {
        val dialogRenameBinding = DialogRenameBinding.inflate(layoutInflater)
        dialogRename = MaterialAlertDialogBuilder(this).setView(dialogRenameBinding.root)
            .setCancelable(false).create()

        dialogRename?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        dialogRename?.window?.let {
            val params = it.attributes
            params.windowAnimations = R.style.SlideUpAnimation
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.setDimAmount(0.8f)
            it.attributes = params
        }

        // Pre-fills the default name, which the user can accept or edit.
        dialogRenameBinding.tilName.editText?.setText(getText(R.string.no_name))
        dialogRenameBinding.actvTitle.text = getString(R.string.file_name)

        dialogRenameBinding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("ImageToPdf_nameCancel")
            dialogRename?.dismiss()
            // Cancelling the name closes the whole screen and discards the selected images.
            finish()
        }

        dialogRenameBinding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("ImageToPdf_nameOkay")
            val fileName = dialogRenameBinding.tilName.editText?.text.toString()

            // A blank or whitespace-only name keeps the dialog open. A valid name is passed
            // untrimmed, so " a " becomes " a .pdf".
            if (fileName.trim().isNotEmpty()) {
                dialogRename?.dismiss()
                createPdf(fileName)
            } else {
                Toast.makeText(
                    this,
                    R.string.please_enter_a_valid_filename,
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        // Once the dialog shows, the grid replaces the add-image area, so that area is no longer
        // visible for further picks.
        dialogRename?.setOnShowListener {
            binding.rvImages.visibility = View.VISIBLE
            binding.llcAddImage.visibility = View.GONE
        }

        dialogRename?.show()
    }

    private fun createPdf(fileName: String) {
        // The loading dialog is shown before the work starts. Each exit path below, whether
        // success, a caught failure or the exception handler, dismisses it.
        dialogLoading.show()
        try {
            // The handler receives exceptions not caught inside the coroutine, such as a failing
            // FileOutputStream or document.close. It switches to the UI thread because the
            // coroutine runs on IO.
            pdfScope.launch(CoroutineExceptionHandler { _, e ->
                e.printStackTrace()
                runOnUiThread {
                    dialogLoading.dismiss()
                    Toast.makeText(
                        this@ImageToPdfActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }) {
                // The root folder is "Pdf Reader" directly under the external storage directory.
                val folder = File(Environment.getExternalStorageDirectory().absolutePath, "Pdf Reader")
                folder.mkdir()
                folder.mkdirs()
                // Jpg maps to "Jpg to Pdf"; every other type maps to "Png to Pdf", though
                // AllImages never uses this value.
                val subFolder = when (imageType) {
                    ImageType.Jpg -> "Jpg to Pdf"
                    else -> "Png to Pdf"
                }

                // For example, Png saves to "Pdf Reader/Converted Files/Png to Pdf", while
                // AllImages saves to "Pdf Reader/Image to Pdf".
                val saveFolder: File = when (imageType) {
                    ImageType.AllImages -> File(folder, "Image to Pdf")
                    else -> File(folder, "Converted Files/$subFolder")
                }


                saveFolder.mkdir()
                saveFolder.mkdirs()

                // The counter probes until it finds an unused name. With "scan.pdf" and
                // "scan(1).pdf" present, the file becomes "scan(2).pdf".
                var file = File(saveFolder, "$fileName.pdf")
                var counter = 0
                while (file.exists()) {
                    counter++
                    val copyFileName = "$fileName($counter).pdf"
                    file = File(saveFolder, copyFileName)
                }

                // A failure here is only printed; opening the FileOutputStream below then fails on
                // its own and reaches the exception handler.
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val document = Document()
                val outputStream = FileOutputStream(file.absolutePath)
                // Binds the document to the output stream, so content added after open is written
                // into the file.
                PdfWriter.getInstance(document, outputStream)
                // The page size is set before open, so every page, the first included, uses FLSA.
                document.setPageSize(PageSize.FLSA)
                document.open()
                // An index loop is used so the empty-first-entry skip can advance i and continue.
                var i = 0
                while (i < addItemList.size) {
                    // An empty first entry is skipped
                    if (i == 0 && addItemList[i] == Uri.EMPTY) {
                        i++
                        continue
                    }
                    // Each catch below closes the stream, deletes the partial file, reports the
                    // error on the main thread and ends the coroutine, so a single unreadable
                    // image aborts the whole PDF.
                    try {
                        withContext(Dispatchers.Main) {
                            val image = Image.getInstance(getRealPathFromURI(addItemList[i]))
                            // Scales the image to fit within the A4 bounds while keeping its
                            // aspect ratio.
                            image.scaleToFit(PageSize.A4)
                            image.alignment = Image.ALIGN_CENTER
                            document.add(image)

                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        outputStream.close()
                        file.delete()
                        Log.e("Testing", "createPdf: ${e.message}", e)
                        withContext(Dispatchers.Main) {
                            dialogLoading.dismiss()
                            Toast.makeText(
                                this@ImageToPdfActivity,
                                R.string.oops_something_went_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return@launch
                    } catch (e: IOException) {
                        outputStream.close()
                        file.delete()
                        Log.e("Testing", "createPdf: ${e.message}", e)
                        withContext(Dispatchers.Main) {
                            dialogLoading.dismiss()
                            Toast.makeText(
                                this@ImageToPdfActivity,
                                R.string.oops_something_went_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return@launch
                    } catch (e: Exception) {
                        outputStream.close()
                        file.delete()
                        Log.e("Testing", "createPdf: ${e.message}", e)
                        withContext(Dispatchers.Main) {
                            dialogLoading.dismiss()
                            Toast.makeText(
                                this@ImageToPdfActivity,
                                R.string.oops_something_went_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return@launch
                    }
                    i++
                }
                // Closing finishes the PDF and the stream; the media-store notice follows, so it
                // refers to a complete file.
                document.close()

                Util.notifyMediaStoreAboutFileAdded(this@ImageToPdfActivity,file.absolutePath)

                withContext(Dispatchers.Main) {
                    dialogLoading.dismiss()
                    Toast.makeText(
                        this@ImageToPdfActivity,
                        R.string.pdf_generated_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                    // On success the screen closes after the toast, returning the user to the
                    // previous screen.
                    finish()
                }
                // Each call's coroutine is cancelled here once the PDF is written.
                this.cancel()

            }
        } catch (e: Exception) {
            // Catches only exceptions thrown synchronously by launch; failures inside the
            // coroutine go to the handler or the inner catches instead.
            dialogLoading.dismiss()
            e.printStackTrace()
            Toast.makeText(
                this@ImageToPdfActivity,
                R.string.oops_something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Queries the DATA column through CursorLoader.loadInBackground, which runs synchronously
     * here, and returns the first row's path. An empty result or null value falls back to
     * getRealPathFromURIFallback. If the column is missing, getColumnIndexOrThrow throws out of
     * this method after finally closes the cursor, so the fallback is not reached.
     */
    fun getRealPathFromURI(contentUri: Uri?): String? {
        val proj =
            arrayOf(MediaStore.Images.Media.DATA)
        val cursorLoader =
            CursorLoader(this, contentUri, proj, null, null, null)
        val cursor = cursorLoader.loadInBackground()
        val result = try {
            val column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst()) cursor.getString(column_index) else null
        } finally {
            cursor.close()
        }
        return result ?: getRealPathFromURIFallback(contentUri)
    }

    private fun getRealPathFromURIFallback(contentURI: Uri?): String? {
        // Up to API 32 a media document's id is split at ":" and its second part is used as the
        // MediaStore _id, so an id like "image:42" is looked up as _id "42".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && contentURI?.authority == "com.android.providers.media.documents") {
            // DocumentsContract.getDocumentId reads the id from the document URI; this branch only
            // runs for the media documents authority.
            val documentId: String = DocumentsContract.getDocumentId(contentURI)
            // First split at ":", then get the second part
            val split: String = documentId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? =
                contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    proj,
                    "_id=?",
                    arrayOf(split),
                    null
                )
            // A null cursor makes the raw path of the URI the result.
            if (cursor == null) {
                return contentURI?.getPath()
            } else {
                // No matching row gives null, which createPdf then passes to Image.getInstance.
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    return null
                }
                val column_index: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val picturePath: String? = cursor.getString(column_index)
                cursor.close()
                return picturePath
            }
        } else {
            // From API 33, or for any other URI, the picked URI itself is queried with all columns;
            // no row or no DATA column gives null.
            val cursor: Cursor? = contentResolver.query(contentURI, null, null, null, null)
            if (cursor == null) {
                // As in the branch above, a null cursor yields the URI's own path.
                return contentURI?.getPath()
            } else {
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    return null
                }
                val dataIdx: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (dataIdx == -1) {
                    cursor.close()
                    return null
                }
                val path: String? = cursor.getString(dataIdx)
                cursor.close()
                return path
            }
        }

    }

    /**
     * Dismisses both dialogs so no dialog window outlives the activity, then cancels pdfScope,
     * which stops a conversion still in progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("ImageToPdf_onDestroy")
        if (::dialogLoading.isInitialized) {
            dialogLoading.dismiss()
        }
        dialogRename?.dismiss()
        pdfScope.cancel()
    }
}
