/*
 * Lists the PDF files published by the shared PdfViewModel and lets the user remove the password
 * from one of them. Clicking a file opens a password dialog only if Util reports it as protected.
 * The password goes to unlockPdf, which on an IO coroutine opens the file with PDFBox, copies
 * every page into a new document and saves it to a folder on external storage. Results return to
 * the main thread, which dismisses the loading dialog, shows a toast and asks the view model to
 * reload files. initVars must run before any unlock, because it creates the loading dialog that
 * unlockPdf shows.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.unlockpdf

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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityUnlockPdfBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The superclass Hilt_UnlockPdfActivity is the parent class that Hilt generates for this entry
 * point, so it must stay the direct superclass.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class UnlockPdfActivity : Hilt_UnlockPdfActivity(), FileAdapter.OnFileClickListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, after
     * Util.loadLocale has run.
     */
    private val binding: ActivityUnlockPdfBinding by lazy {
        ActivityUnlockPdfBinding.inflate(layoutInflater)
    }
    private val adapter: FileAdapter by lazy { FileAdapter(false) }
    private val viewModel: PdfViewModel by viewModels()
    /**
     * Set back to true in initVars, and flipped to false by the first non-empty PDF list the
     * observer receives.
     */
    private var isFirstTime = true
    /**
     * A new dialog is assigned on each showPasswordDialog call, so this holds only the most recent
     * one; onDestroy checks isInitialized because no file may have been clicked.
     */
    private lateinit var dialogPassword: Dialog
    lateinit var dialogUnlockLoading: Dialog

    /**
     * Enabled from construction, so the system back gesture and the toolbar back icon both log the
     * event and finish the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("UnlockPdf_back")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Pads the root layout by the system bar insets so content drawn edge to edge is not
        // hidden. Returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcUnlockPdf) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // initVars registers the list observer and builds the loading dialog before the views and
        // listeners are set up.
        initVars()
        setupViews()
        setupListeners()
    }

    private fun initVars() {
        isFirstTime = true
        PdfReaderApp.sendFirebaseEvent("UnlockPdf_onCreate")

        // Each emission is mapped to FileModel with false as its last argument, then only entries
        // whose mimeType is exactly "application/pdf" are kept. For example, 5 files of which 2
        // are PDFs give a 2-item list and hide the empty view. An all-non-PDF list shows the empty
        // view. Every emission, even an empty one, hides the loading view.
        viewModel.filesList.observe(this) { data ->
            val list = data.map { file ->
                FileModel(
                    file.id,
                    file.image,
                    file.fileName,
                    file.uri,
                    file.dateTime,
                    file.fileSize,
                    file.isFavorite,
                    file.path,
                    file.password,
                    file.mimeType,
                    file.filePath,
                    file.isLocked,
                    false
                )
            }.filter { it.mimeType == "application/pdf" }
            if (list.isNotEmpty() && isFirstTime) {
                isFirstTime = false
            }
            adapter.submitList(list)
            adapter.notifyDataSetChanged()
            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        }

        // Not cancelable, so the user cannot dismiss it while the save runs. The transparent
        // window background leaves only the inflated layout visible.
        val dialogBinding = DialogLoadingBinding.inflate(layoutInflater)
        dialogUnlockLoading = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()
        dialogUnlockLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.actvMessage.text = getString(R.string.please_wait_unlocking_pdf)
    }

    private fun setupViews() {
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.acivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        adapter.setOnFileClickListener(this)
    }

    /**
     * Files that do not need a password only get a toast, so unlockPdf is reached only for files
     * Util reports as protected.
     */
    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("UnlockPdf_fileSelected")

        if (Util.isPasswordProtected(fileEntity)) {
            showPasswordDialog(fileEntity)
        } else {
            Toast.makeText(
                this,
                R.string.this_file_does_not_require_password,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showPasswordDialog(file: FileModel) {
        val dialogBinding = DialogEnterPasswordBinding.inflate(layoutInflater)
        // Cancelable, so tapping outside or pressing back closes it without unlocking.
        dialogPassword = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()
        dialogPassword.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("UnlockPdf_passwordCancel")
            dialogPassword.dismiss()
        }
        dialogBinding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("UnlockPdf_passwordOkay")
            // The password dialog is dismissed before the unlock starts, so only the loading
            // dialog is on screen during the work.
            dialogPassword.dismiss()
            // This catch covers only the synchronous part of unlockPdf, which shows the dialog and
            // launches the coroutine. Errors inside the coroutine are handled by its own catch
            // blocks.
            try {
                val password = dialogBinding.tilPassword.editText?.text.toString()
                unlockPdf(file, password)
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    this@UnlockPdfActivity.getString(R.string.password_is_incorrect),
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("Testing", "showPasswordDialog: ${e.message}", e)
                if (this@UnlockPdfActivity::dialogUnlockLoading.isInitialized)
                    dialogUnlockLoading.dismiss()
            }
        }
        dialogPassword.show()
    }

    private fun unlockPdf(file: FileModel, password: String) {
        dialogUnlockLoading.show()
        // The PDF work runs on Dispatchers.IO. Each outcome switches to Dispatchers.Main before
        // touching dialogs, toasts or the view model.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The output folder is "Pdf Reader/Unlock Pdf" under the external storage root.
                // mkdirs also creates any missing parent folders.
                val fileParent = File(
                    Environment.getExternalStorageDirectory().absolutePath,
                    "Pdf Reader/Unlock Pdf/"
                )
                fileParent.mkdir()
                fileParent.mkdirs()
                // A wrong password makes load throw InvalidPasswordException, which goes to the
                // first catch below. use closes the source document when the block ends, even on
                // an exception.
                PDDocument.load(File(file.filePath), password).use { document ->
                    val totalPages = document.numberOfPages
                    // The pages are copied into a new document, which is saved without encryption
                    val newDocument = PDDocument()
                    try {
                        // Copies pages by index, for example 0, 1 and 2 for a 3-page file. The
                        // save stays inside the use block, so it runs while the source document
                        // that the pages come from is still open.
                        for (i in 0 until totalPages) {
                            newDocument.addPage(document.getPage(i))
                        }
                        // The output name is the localized "unlocked" string, a space, then the
                        // original fileName.
                        val newFile = File(fileParent, getString(R.string.unlocked) + " " + file.fileName)
                        newDocument.save(newFile)
                        Util.notifyMediaStoreAboutFileAdded(
                            this@UnlockPdfActivity,
                            newFile.absolutePath
                        )
                    } finally {
                        // Closes the new document whether or not the save or the media
                        // notification throws.
                        newDocument.close()
                    }
                }

                withContext(Dispatchers.Main) {
                    dialogUnlockLoading.dismiss()
                    // Asks the view model to reload the files after the new file is saved.
                    viewModel.getAllFiles(this@UnlockPdfActivity)
                    Toast.makeText(
                        this@UnlockPdfActivity,
                        R.string.unlocked_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: InvalidPasswordException) {
                withContext(Dispatchers.Main) {
                    dialogUnlockLoading.dismiss()
                    Toast.makeText(
                        this@UnlockPdfActivity,
                        R.string.password_is_incorrect,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    dialogUnlockLoading.dismiss()
                    Toast.makeText(
                        this@UnlockPdfActivity,
                        R.string.something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("UnlockPdf_onDestroy")
        // Each dialog is dismissed only if it was assigned, since accessing an unassigned lateinit
        // throws.
        if (this::dialogPassword.isInitialized) {
            dialogPassword.dismiss()
        }
        if (this::dialogUnlockLoading.isInitialized) {
            dialogUnlockLoading.dismiss()
        }
    }

    /**
     * Required by FileAdapter.OnFileClickListener; this screen does nothing on favorite clicks.
     */
    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {

    }

    /**
     * Required by the listener interface; the more action does nothing here.
     */
    override fun onMoreClick(position: Int, fileEntity: FileModel) {

    }
}
