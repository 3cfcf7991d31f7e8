/*
 * Lists the device's files that match the conversion type passed in the launch intent, and on a
 * tap sends the chosen file to the view model for server conversion. It then writes the returned
 * bytes into a timestamped file under external storage and reloads the list. `type` and
 * `convertedFile` carry state between the click handler and the `convertedFile` observer.
 * `convertedFile` must be set before the view-model call so the observer knows where to write.
 * Dialogs are created once in `initVars` and reused, and each file click rewires the shared
 * confirm dialog's buttons.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.convertfiles

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityConvertFilesBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogConfirmConvertBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogFileSizeInfoBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.data.ConversionType
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.io.FilenameUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

@AndroidEntryPoint(AppCompatActivity::class)
class ConvertFilesActivity : Hilt_ConvertFilesActivity(), FileAdapter.OnFileClickListener {
    /**
     * Inflated lazily on first access, which happens in `setContentView`, so every later use sees
     * the same view tree.
     */
    private val binding by lazy { ActivityConvertFilesBinding.inflate(layoutInflater) }
    /**
     * One binding backs the confirm dialog for its whole life, so each file click overwrites its
     * texts and button listeners rather than building a new dialog.
     */
    private val dialogConfirmConvertBinding by lazy { DialogConfirmConvertBinding.inflate(layoutInflater) }
    private val dialogFileSizeBinding by lazy { DialogFileSizeInfoBinding.inflate(layoutInflater) }
    private val adapter by lazy { FileAdapter(false) }

    /**
     * Only a default; `initVars` replaces it from the intent before `setupViews` reads it for the
     * title.
     */
    private var type: ConversionType = ConversionType.WordToPdf
    /**
     * Output target for the next conversion result; the `convertedFile` observer writes only when
     * this is non-null, and each confirmed conversion sets a fresh one.
     */
    private var convertedFile: File? = null

    /**
     * These are created in `initVars`; `onDestroy` checks `isInitialized` before dismissing them.
     */
    private lateinit var dialogConvertLoading: Dialog
    private lateinit var dialogConfirmConvert: Dialog
    private lateinit var dialogFileSize: Dialog

    internal val viewModel: PdfViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.llcConvertFiles) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // `initVars` must run first: it sets `type`, which `setupViews` shows as the title and the
        // list observer uses for filtering.
        initVars()
        setupViews()
        setupListeners()
    }

    /**
     * Enabled from creation, so both system back and the toolbar back arrow log an event and
     * finish the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("ConvertFiles_back")
            finish()
        }
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_onCreate")
        // A missing extra falls back to `WordToPdf`, the same as the field default.
        type = intent.getParcelableExtra("fileConversionTypeKey")
            ?: ConversionType.WordToPdf

        // Each emission rebuilds the shown list: it copies every item into a new `FileModel` with
        // `false` as the last argument, filters by the current `type`, then resubmits it to the
        // adapter.
        viewModel.filesList.observe(this) { list ->
            val tempList = list.map {
                (FileModel(
                    it.id,
                    it.image,
                    it.fileName,
                    it.uri,
                    it.dateTime,
                    it.fileSize,
                    it.isFavorite,
                    it.path,
                    it.password,
                    it.mimeType,
                    it.filePath,
                    it.isLocked,
                    false
                ))
            }

            // Matches either a full MIME type or a bare extension string; for example, mimeType
            // "docx" passes the Word filter. The three PDF-sourced types share one filter.
            val filteredList = when (type) {
                ConversionType.WordToPdf -> {
                    tempList.filter {
                        it.mimeType == "application/msword" || it.mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" || it.mimeType == "doc" || it.mimeType == "docx"
                    }
                }

                ConversionType.ExcelToPdf -> {
                    tempList.filter {
                        it.mimeType == "application/vnd.ms-excel" || it.mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" || it.mimeType == "xls" || it.mimeType == "xlsx"
                    }
                }

                ConversionType.PowerPointToPdf -> {
                    tempList.filter {
                        it.mimeType == "application/vnd.ms-powerpoint" || it.mimeType == "ppt" || it.mimeType == "pptx" || it.mimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                    }
                }

                ConversionType.PdfToWord, ConversionType.PdfToExcel, ConversionType.PdfToPowerPoint -> {
                    tempList.filter {
                        it.mimeType == "application/pdf" || it.mimeType == "pdf"
                    }
                }
            }
            adapter.submitList(filteredList)
            adapter.notifyDataSetChanged()

            // The loading view hides after the first emission, and the empty view shows only when
            // nothing matched.
            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
        }
        // LiveData delivers only once the activity is at least started, after `onCreate` has
        // returned. So `dialogConvertLoading` is already created by the time this runs, even
        // though the observer is registered first. The loading dialog is dismissed on every
        // emission, including a null one.
        viewModel.convertedFile.observe(this) { responseBody ->
            convertedFile?.let { file ->
                if (responseBody != null) {
                    // The return value is ignored; success or failure is reported by toasts inside
                    // `saveConvertedFile`.
                    saveConvertedFile(
                        body = responseBody.body(), file.absolutePath
                    )
                }
            }
            dialogConvertLoading.dismiss()
        }

        val dialogConvertLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)
        // Not cancelable, so the user can't close it while a request is pending; only the
        // `convertedFile` observer or `onDestroy` dismisses it.
        dialogConvertLoading = MaterialAlertDialogBuilder(this).setView(dialogConvertLoadingBinding.root).setCancelable(false).create()
        dialogConvertLoading.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialogConvertLoadingBinding.actvMessage.setText(getString(R.string.please_wait_generating_pdf_file))

        dialogConfirmConvert = MaterialAlertDialogBuilder(this).setView(dialogConfirmConvertBinding.root).setCancelable(true).create()
        dialogConfirmConvert.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        // Not cancelable either, so the Okay button below is the only way to close it.
        dialogFileSize = MaterialAlertDialogBuilder(this).setView(dialogFileSizeBinding.root).setCancelable(false).create()
        dialogFileSize.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        dialogFileSizeBinding.acbOkay.setOnClickListener {
            dialogFileSize.dismiss()
        }
    }

    private fun setupViews() {
        binding.actvTitle.text = type.type

        // Safe to set because the list fills the view and its size doesn't depend on the items.
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.acivBack.setOnClickListener {
            // Routes through the dispatcher so the toolbar arrow runs the same callback as system
            // back.
            onBackPressedDispatcher.onBackPressed()
        }

        // The adapter reports file taps to this activity's `onFileClick`.
        adapter.setOnFileClickListener(this)
    }


    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_fileSelected")
        Log.e("Testing", "ConvertFilesFragment -> onClick: ${fileEntity.fileSize}")
        // Strict comparison: a `fileSize` of 2300001 opens the size dialog, while exactly 2300000
        // goes on to confirmation.
        if (fileEntity.fileSize > 2300000L) {
            showFileSizeDialog()
        } else {
            dialogConfirmConvertBinding.actvTitle.text = fileEntity.fileName
            dialogConfirmConvertBinding.actvDescription.text = getString(R.string.are_you_sure_you_want_to_convert_this_file)
            // `setOnClickListener` replaces the previous listener, so Yes and No always act on the
            // most recently tapped file.
            dialogConfirmConvertBinding.acbNo.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("ConvertFiles_confirmNo")
                dialogConfirmConvert.dismiss()
            }
            dialogConfirmConvertBinding.acbYes.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("ConvertFiles_confirmYes")
                dialogConfirmConvert.dismiss()

                // converting file using api
                if (isInternetAvailable()) {
                    // Each conversion type writes into its own folder under external storage.
                    val file: File = when (type) {
                        ConversionType.WordToPdf -> {
                            File(
                                Environment.getExternalStorageDirectory().absolutePath,
                                "Pdf Reader/Converted Files/Word to Pdf"
                            )
                        }

                        ConversionType.ExcelToPdf -> {
                            File(
                                Environment.getExternalStorageDirectory().absolutePath,
                                "Pdf Reader/Converted Files/Excel to Pdf"
                            )
                        }

                        ConversionType.PowerPointToPdf -> {
                            File(
                                Environment.getExternalStorageDirectory().absolutePath,
                                "Pdf Reader/Converted Files/Power Point to Pdf"
                            )
                        }

                        ConversionType.PdfToWord -> {
                            File(
                                Environment.getExternalStorageDirectory().absolutePath,
                                "Pdf Reader/Converted Files/Pdf to Word"
                            )
                        }

                        ConversionType.PdfToExcel -> {
                            File(
                                Environment.getExternalStorageDirectory().absolutePath,
                                "Pdf Reader/Converted Files/Pdf to Excel"
                            )
                        }

                        ConversionType.PdfToPowerPoint -> {
                            File(
                                Environment.getExternalStorageDirectory().absolutePath,
                                "Pdf Reader/Converted Files/Pdf to Power Point"
                            )
                        }
                    }
                    file.mkdir()
                    // `mkdirs` also creates the missing parent folders; neither call throws when
                    // the folder already exists.
                    file.mkdirs()

                    // Takes the text after the last "/"; with no "/", `lastIndexOf` gives -1 and
                    // the whole path is kept. For example, "/storage/x/report.docx" becomes
                    // "report.docx", then "report".
                    val name =
                        fileEntity.filePath.substring(fileEntity.filePath.lastIndexOf("/") + 1)
                    val finalName = FilenameUtils.removeExtension(name)

                    // Shown before the request starts and dismissed by the `convertedFile`
                    // observer once a result arrives.
                    dialogConvertLoading.show()

                    // Names are built as base-millis.extension, for example
                    // "report-1712345678901.pdf", so repeated conversions of one file don't
                    // overwrite each other. The `else` branch covers the three to-PDF types.
                    convertedFile = when (type) {
                        ConversionType.PdfToWord -> {
                            File(
                                file, finalName + "-" + System.currentTimeMillis() + ".docx"
                            )
                        }

                        ConversionType.PdfToExcel -> {
                            File(
                                file, finalName + "-" + System.currentTimeMillis() + ".xlsx"
                            )
                        }

                        ConversionType.PdfToPowerPoint -> {
                            File(
                                file, finalName + "-" + System.currentTimeMillis() + ".ppt"
                            )
                        }

                        else -> {
                            File(
                                file, finalName + "-" + System.currentTimeMillis() + ".pdf"
                            )
                        }
                    }

                    // The upload reads from the stored `filePath`, not from the model's `uri`.
                    val originalFile = File(fileEntity.filePath)
                    when (type) {
                        ConversionType.WordToPdf -> {
                            convertWordFileToPdf(originalFile)
                        }

                        ConversionType.ExcelToPdf -> {
                            convertExcelFileToPdf(originalFile)
                        }

                        ConversionType.PowerPointToPdf -> {
                            convertPowerPointFileToPdf(originalFile)
                        }

                        ConversionType.PdfToWord -> {
                            convertPdfFileToWord(originalFile)
                        }

                        ConversionType.PdfToExcel -> {
                            convertPdfFileToExcel(originalFile)
                        }

                        ConversionType.PdfToPowerPoint -> {
                            convertPdfFileToPowerPoint(originalFile)
                        }
                    }
                } else {
                    Toast.makeText(this, "No internet", Toast.LENGTH_SHORT).show()
                }
            }
            // Shown only after its texts and listeners have been set for this file.
            dialogConfirmConvert.show()
        }
    }

    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {

    }

    override fun onMoreClick(position: Int, fileEntity: FileModel) {

    }

    private fun showFileSizeDialog() {
        dialogFileSize.show()
    }

    /**
     * The result isn't returned here; the view model is expected to publish it through
     * `convertedFile`, which the observer in `initVars` saves.
     */
    private fun convertWordFileToPdf(file: File) {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_wordToPdf")
        // OkHttp's `asRequestBody` reads the file when the request is written, not now, so the
        // file must still exist when the upload runs.
        val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
        // Every conversion uploads one multipart part named "file" that carries the original file
        // name; the six methods differ only in the analytics event and the view-model call.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        viewModel.convertWordFileToPdf(body)
    }

    private fun convertExcelFileToPdf(file: File) {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_excelToPdf")
        val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        viewModel.convertExcelFileToPdf(body)
    }

    private fun convertPowerPointFileToPdf(file: File) {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_pptToPdf")
        val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        viewModel.convertPowerPointFileToPdf(body)
    }

    private fun convertPdfFileToWord(file: File) {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_pdfToWord")
        val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        viewModel.convertPdfFileToWord(body)
    }

    private fun convertPdfFileToExcel(file: File) {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_pdfToExcel")
        val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        viewModel.convertPdfFileToExcel(body)
    }

    private fun convertPdfFileToPowerPoint(file: File) {
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_pdfToPpt")
        val requestFile = file.asRequestBody("application/octet-stream".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        viewModel.convertPdfFileToPowerPoint(body)
    }

    /**
     * Returns the output path on success, or an empty string when the body is null or writing
     * fails; in both failure cases it shows the "can not be converted" toast.
     */
    private fun saveConvertedFile(body: ResponseBody?, outputFile: String): String {
        var inputStream: InputStream? = null
        try {
            if (body == null) {
                Toast.makeText(
                    this, getString(R.string.this_file_can_not_be_converted), Toast.LENGTH_SHORT
                ).show()
                return ""
            }
            inputStream = body.byteStream()
            FileOutputStream(outputFile).use { fileOutputStream ->
                val tempBuffer = ByteArray(4096)
                var bytesRead: Int
                // `also` stores each read count before the test; `read` returns -1 at end of
                // stream, which ends the loop.
                while (inputStream.read(tempBuffer).also { bytesRead = it } != -1) {
                    fileOutputStream.write(tempBuffer, 0, bytesRead)
                }
                fileOutputStream.flush()
            }
            // Lets the media store index the new file so other file queries can see it.
            Util.notifyMediaStoreAboutFileAdded(this, outputFile)

            Toast.makeText(
                this, R.string.file_converted_successfully, Toast.LENGTH_SHORT
            ).show()

            // reload the file list shortly after the new file is written
            CoroutineScope(Dispatchers.IO).launch {
                delay(500L)
                withContext(Dispatchers.Main) {
                    viewModel.getAllFiles(this@ConvertFilesActivity)
                }
                // Cancels the scope created just above once the reload has been dispatched.
                this.cancel()
            }
            return outputFile
        } catch (e: Exception) {
            Log.e("Testing", "saveFile: " + e.message, e)
            // Removes any partly written output so a broken file isn't left behind.
            File(outputFile).delete()
            Toast.makeText(
                this, getString(R.string.this_file_can_not_be_converted), Toast.LENGTH_SHORT
            ).show()
        } finally {
            // Runs on success, failure and the null-body return; the output stream is already
            // closed by `use`.
            inputStream?.close()
        }
        return ""
    }

    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        // False when the connectivity service or the active network is missing, or when that
        // network isn't both connected and available.
        return networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("ConvertFiles_onDestroy")
        // The guards cover a destroy that happens before `initVars` has created the dialogs, since
        // reading an unset `lateinit` property would throw.
        if (::dialogConvertLoading.isInitialized) {
            dialogConvertLoading.dismiss()
        }
        if (::dialogConfirmConvert.isInitialized) {
            dialogConfirmConvert.dismiss()
        }
        if (::dialogFileSize.isInitialized) {
            dialogFileSize.dismiss()
        }
    }
}
