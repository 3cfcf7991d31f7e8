/*
 * Lists the plain-text files held by the shared view model and turns a chosen one into an A4 PDF
 * with iText. onCreate inflates the layout, observes the file list and builds the loading and
 * confirm dialogs. Tapping a row detaches the adapter's click listener and opens the confirm
 * dialog. Yes runs convertToPdf on an IO coroutine, which writes into a fixed folder on external
 * storage and then refreshes the list on the main thread. The click listener comes back in
 * onResume and whenever the confirm dialog is dismissed, so only one file can be picked while the
 * dialog is open.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.texttopdf

import android.app.Dialog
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityTextToPdfBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogConfirmConvertBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfWriter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injection comes through the Hilt_TextToPdfActivity superclass, which extends the
 * AppCompatActivity named in the annotation.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TextToPdfActivity : Hilt_TextToPdfActivity(), FileAdapter.OnFileClickListener {
    private val binding: ActivityTextToPdfBinding by lazy {
        ActivityTextToPdfBinding.inflate(layoutInflater)
    }

    private val adapter : FileAdapter by lazy { FileAdapter(false) }

    /**
     * Supplies filesList, which the observer in initVars reads, and getAllFiles, which
     * convertToPdf calls to reload that list after a successful write.
     */
    internal val viewModel: PdfViewModel by viewModels()

    private lateinit var dialogConfirmConvertBinding: DialogConfirmConvertBinding
    /**
     * Both dialogs are lateinit and assigned in initVars, so onDestroy checks isInitialized before
     * dismissing them.
     */
    lateinit var dialogConfirmConvert: Dialog
    lateinit var dialogConvertLoading: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Edge-to-edge lets content draw behind the system bars, so the root is padded by their
        // insets to keep the toolbar and list visible.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcTextToPdf) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The dialogs must exist before any row can be tapped; click listeners are attached only
        // later, in onResume.
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        setupListeners()
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("TextToPdf_onCreate")
        // Each emission rebuilds the whole list, mapping every entity to a FileModel with its
        // final flag set to false.
        viewModel.filesList.observe(this) {
            val files = ArrayList<FileModel>()
            files.addAll(it.map { fileEntity ->
                FileModel(
                    fileEntity.id,
                    fileEntity.image,
                    fileEntity.fileName,
                    fileEntity.uri,
                    fileEntity.dateTime,
                    fileEntity.fileSize,
                    fileEntity.isFavorite,
                    fileEntity.path,
                    fileEntity.password,
                    fileEntity.mimeType,
                    fileEntity.filePath,
                    fileEntity.isLocked,
                    false
                )
            })


            val textFiles = ArrayList<FileModel>()
            // Keeps only entries whose mimeType is exactly "text/plain" or "txt"; for example,
            // "application/pdf" or "text/html" entries are dropped.
            textFiles.addAll(files.filter { it.mimeType == "text/plain" || it.mimeType == "txt"})
            adapter.submitList(textFiles)
            adapter.notifyDataSetChanged()

            // The loading view hides on the first emission, and the empty view shows only when no
            // text files remain after filtering.
            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility = if (textFiles.isEmpty()) View.VISIBLE else View.GONE
        }

        // This local binding hides the activity's binding property; actvMessage here belongs to
        // the loading dialog's layout.
        var binding = DialogLoadingBinding.inflate(layoutInflater)
        dialogConvertLoading = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        // A transparent window background lets the custom layout's own shape and corners show
        // instead of the default dialog frame.
        dialogConvertLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.actvMessage.text = getString(R.string.please_wait_generating_pdf_file)

        dialogConfirmConvertBinding = DialogConfirmConvertBinding.inflate(layoutInflater)
        dialogConfirmConvert = MaterialAlertDialogBuilder(this)
            .setView(dialogConfirmConvertBinding.root)
            .setCancelable(true)
            .create()
        dialogConfirmConvert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dismiss fires after No, after Yes and after a tap outside, since the dialog is
        // cancelable, so every path reattaches the click listener that onFileClick removed.
        dialogConfirmConvert.setOnDismissListener { setupListeners() }
    }

    private fun setupViews() {
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.acivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        adapter.setOnFileClickListener(this)
    }

    /**
     * Enabled from the start, so back always logs the event and finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("TextToPdf_back")
            finish()
        }
    }

    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {
    }

    override fun onMoreClick(position: Int, fileEntity: FileModel) {
    }

    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("TextToPdf_fileSelected")
        // Detaching the listener blocks further row taps until the confirm dialog is dismissed.
        adapter.setOnFileClickListener(null)

        dialogConfirmConvertBinding.actvTitle.text = fileEntity.fileName
        dialogConfirmConvertBinding.actvDescription.text = getString(R.string.are_you_sure_you_want_to_convert_this_file)

        // Both button listeners are reassigned on every tap so they capture the file picked this
        // time, not an earlier one.
        dialogConfirmConvertBinding.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("TextToPdf_confirmNo")
            dialogConfirmConvert.dismiss()
        }

        dialogConfirmConvertBinding.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("TextToPdf_confirmYes")
            dialogConfirmConvert.dismiss()
            convertToPdf(fileEntity)
        }

        dialogConfirmConvert.show()
    }

    private fun convertToPdf(file: FileModel) {
        // Shown on the main thread before the background work starts; each exit path of the
        // coroutine dismisses it.
        dialogConvertLoading.show()

        CoroutineScope(Dispatchers.IO).launch {
            val txtFile = File(file.filePath)
            // replace changes every ".txt" occurrence: "notes.txt" becomes "notes.pdf", and
            // "a.txt.txt" becomes "a.pdf.pdf". A name without ".txt" stays unchanged.
            val pdfFileName = file.fileName.replace(".txt", ".pdf")
            var folder = File(
                Environment.getExternalStorageDirectory().absolutePath,
                "Pdf Reader/Converted Files/Text to Pdf"
            )
            // mkdirs also creates missing parent folders. Neither call throws when the folder
            // already exists; they just return false.
            folder.mkdir()
            folder.mkdirs()
            // A PDF with the same name in this folder gets overwritten when the output stream
            // opens it.
            val pdfFile = File(folder, pdfFileName)

            val document = Document(PageSize.A4)
            var outputStream: FileOutputStream? = null
            var converted = false
            try {
                // The stream is also stored in outputStream so the finally block can close it if
                // the conversion fails after this point.
                PdfWriter.getInstance(
                    document,
                    FileOutputStream(pdfFile.absolutePath).also { outputStream = it }
                )

                val paragraph = Paragraph()

                // readText loads the whole file into memory as UTF-8, and the entire text becomes
                // one paragraph.
                val text = txtFile.readText()
                paragraph.add(text)

                // iText needs open before add. close writes the PDF trailer and closes the
                // underlying stream.
                document.open()
                document.add(paragraph)
                document.close()
                // Set only after close succeeds, so any failure up to here sends the finally block
                // into cleanup and removes the partial file.
                converted = true

                // Runs after converted is set, so if this step throws, the catch shows an error
                // toast but the finished PDF is kept.
                Util.notifyMediaStoreAboutFileAdded(
                    this@TextToPdfActivity,
                    pdfFile.absolutePath
                )
                withContext(Dispatchers.Main) {
                    dialogConvertLoading.dismiss()
                    // Reloads filesList, which runs the observer again and rebuilds the adapter's
                    // list.
                    viewModel.getAllFiles(this@TextToPdfActivity)
                    Toast.makeText(
                        this@TextToPdfActivity,
                        R.string.pdf_generated_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: DocumentException) {
                // All three catch branches do the same thing: log, dismiss the loading dialog and
                // show a generic error toast.
                Log.e("Testing", "convertToPdf: ${e.message}", e)

                withContext(Dispatchers.Main) {
                    dialogConvertLoading.dismiss()
                    Toast.makeText(
                        this@TextToPdfActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: FileNotFoundException) {
                Log.e("Testing", "convertToPdf: ${e.message}", e)

                withContext(Dispatchers.Main) {
                    dialogConvertLoading.dismiss()
                    Toast.makeText(
                        this@TextToPdfActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                Log.e("Testing", "convertToPdf: ${e.message}", e)

                withContext(Dispatchers.Main) {
                    dialogConvertLoading.dismiss()
                    Toast.makeText(
                        this@TextToPdfActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                // Each close sits in runCatching so that a failure in one still lets the other
                // close run and the file get deleted.
                if (!converted) {
                    runCatching { if (document.isOpen) document.close() }
                    runCatching { outputStream?.close() }
                    pdfFile.delete()
                }
            }
            // Cancels the one-off scope created for this conversion once the work and cleanup are
            // done.
            cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("TextToPdf_onDestroy")
        // Dismisses any dialog still showing so its window is not left attached to the destroyed
        // activity.
        if (::dialogConfirmConvert.isInitialized) dialogConfirmConvert.dismiss()
        if (::dialogConvertLoading.isInitialized) dialogConvertLoading.dismiss()
    }
}
