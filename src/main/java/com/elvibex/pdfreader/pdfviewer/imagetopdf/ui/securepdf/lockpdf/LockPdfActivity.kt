/*
 * Lists the PDF files held by PdfViewModel and lets the user protect one with a password. The view
 * model's filesList feeds the adapter: each entity is converted to a FileModel, and only entries
 * whose mimeType is application/pdf are kept. A tap on a row goes through onFileClick to the
 * password dialog, whose OK button passes the file path and the typed password to encryptPdf.
 * encryptPdf writes a protected copy on the IO dispatcher, then returns to the main thread to
 * close the loading dialog and ask the view model to reload, which refreshes the list through the
 * same observer.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.lockpdf

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityLockPdfBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.itextpdf.text.DocumentException
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.exceptions.InvalidPdfException
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt generates the Hilt_LockPdfActivity base class that this activity extends, so the annotation
 * must stay for that superclass to exist.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LockPdfActivity : Hilt_LockPdfActivity(), FileAdapter.OnFileClickListener {

    /**
     * Lazy, so layoutInflater is first read inside onCreate by setContentView, once the activity
     * has a context.
     */
    private val binding: ActivityLockPdfBinding by lazy { ActivityLockPdfBinding.inflate(layoutInflater) }
    /**
     * One instance serves the list observer, setupViews and setupListeners, so submitted lists and
     * click callbacks meet in the same adapter.
     */
    private val adapter: FileAdapter by lazy { FileAdapter(false) }
    /**
     * Both dialogs are built once in initVars and reused for every file. encryptPdf and onDestroy
     * check isInitialized before touching them.
     */
    private lateinit var dialogPassword: Dialog
    private lateinit var dialogLockLoading: Dialog
    private val viewModel: PdfViewModel by viewModels()

    /**
     * Reset to true in initVars and cleared the first time the observer receives a non-empty PDF
     * list.
     */
    private var isFirstTime = true

    /**
     * Enabled from creation and registered in setupListeners, so the system back gesture and the
     * toolbar back icon both end here and finish the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("LockPdf_back")
            finish()
        }
    }

    private lateinit var dialogEnterPasswordBinding: DialogEnterPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)

        // enableEdgeToEdge lets content draw under the status and navigation bars, so the root
        // layout is padded by their insets. Returning the insets unconsumed leaves them visible to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcLockPdf) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                 systemBars.left,
                 systemBars.top,
                 systemBars.right,
                 systemBars.bottom
            )
            insets
        }

        initVars()
        setupViews()
    }

    /**
     * Listeners are reattached on every resume. This also restores the back icon's click listener,
     * which the icon clears on its own first tap.
     */
    override fun onResume() {
        super.onResume()
        setupListeners()
    }

    /**
     * Registers the list observer and builds both dialogs. It must run before any file click,
     * because onFileClick reads dialogPassword without an isInitialized check.
     */
    private fun initVars() {
        isFirstTime = true
        PdfReaderApp.sendFirebaseEvent("LockPdf_onCreate")

        // The observer fires for the current value and for each later change, replacing the whole
        // list each time. The final false argument fills FileModel's last field for every row.
        viewModel.filesList.observe(this) { allFiles ->
            val files = allFiles.map { entity ->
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

            // Example: entities with mime types application/pdf, image/jpeg and application/pdf
            // give a two-item list. The comparison is exact and case-sensitive, so a differently
            // cased type is dropped.
            val pdfFiles = files
                .filter { it.mimeType == "application/pdf" }
                .toMutableList()

            if (pdfFiles.isNotEmpty() && isFirstTime) {
                isFirstTime = false
            }

            adapter.submitList(pdfFiles)
            adapter.notifyDataSetChanged()

            // Update views
            binding.llcLoading.visibility = View.GONE
            // The loading panel is hidden after the first delivery of any list, whether it is
            // empty or not.
            binding.llcEmpty.visibility = if (pdfFiles.isEmpty()) View.VISIBLE else View.GONE
        }

        // Init dialogs
        val dialogLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)
        // Not cancelable, so back or an outside tap cannot close it while encryption runs. Only
        // encryptPdf and onDestroy dismiss it.
        dialogLockLoading = MaterialAlertDialogBuilder(this)
            .setView(dialogLoadingBinding.root)
            .setCancelable(false)
            .create()

        dialogLockLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogLoadingBinding.actvMessage.text = getString(R.string.please_wait_encrypting_pdf)

        dialogEnterPasswordBinding = DialogEnterPasswordBinding.inflate(layoutInflater)
        // Cancelable, so back or an outside tap closes it without running either button's
        // listener.
        dialogPassword = MaterialAlertDialogBuilder(this)
            .setView(dialogEnterPasswordBinding.root)
            .setCancelable(true)
            .create()
        dialogPassword.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun setupViews() {
        binding.rvFiles.apply {
            // Tells RecyclerView that changes to the items do not change the list's own size.
            setHasFixedSize(true)
            adapter = this@LockPdfActivity.adapter
            layoutManager = LinearLayoutManager(this@LockPdfActivity)
        }
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // The listener removes itself before delegating, so a quick double tap cannot trigger back
        // twice. onResume sets it again.
        binding.acivBack.setOnClickListener {
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
        adapter.setOnFileClickListener(this)
    }

    /**
     * A file already reported as protected by Util.isPasswordProtected gets a toast instead of the
     * dialog. The isShowing check stops a second tap from rebinding the open dialog to another
     * file.
     */
    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("LockPdf_fileSelected")
        if (Util.isPasswordProtected(fileEntity)) {
            Toast.makeText(this@LockPdfActivity, R.string.this_file_already_has_password, Toast.LENGTH_SHORT).show()
        } else {
            if (dialogPassword.isShowing.not()) {
                showEnterPasswordDialog(fileEntity)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showEnterPasswordDialog(file: FileModel) {
        // The dialog view is shared across files, so each time it opens the field is cleared and
        // both buttons are rebound to the newly chosen file.
        dialogEnterPasswordBinding.actvTitle.setText(getString(R.string.enter_password))
        dialogEnterPasswordBinding.tilPassword.editText?.setText("")
        dialogEnterPasswordBinding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("LockPdf_passwordCancel")
            dialogPassword.dismiss()
        }
        dialogEnterPasswordBinding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("LockPdf_passwordOkay")
            val password = dialogEnterPasswordBinding.tilPassword.editText?.text.toString()
            // A password made only of whitespace is rejected. A non-blank one is passed untrimmed,
            // so surrounding spaces become part of the password.
            if (password.trim().isNotEmpty()) {
                // encryptPdf launches its work in a coroutine and returns at once, so these
                // catches see only errors thrown before the launch. The dialog is dismissed right
                // after.
                try {
                    encryptPdf(file.filePath, password)
                } catch (e: NoClassDefFoundError) {
                    Log.e("Testing", "showEnterPasswordDialog: " + e.message, e)
                } catch (e: Exception) {
                    Log.e("Testing", "showEnterPasswordDialog: " + e.message, e)
                }
                dialogPassword.dismiss()
            } else {
                Toast.makeText(this@LockPdfActivity, R.string.please_enter_password, Toast.LENGTH_SHORT).show()
            }
        }
        dialogPassword.show()
    }

    @Throws(IOException::class, DocumentException::class)
    fun encryptPdf(src: String, password: String) {
        // Shown on the calling main thread before the background work starts.
        if (this::dialogLockLoading.isInitialized) {
            dialogLockLoading.show()
        }
        // A standalone scope on the IO dispatcher keeps PDF reading and writing off the main
        // thread. The trailing cancel ends that scope once the job has run.
        CoroutineScope(Dispatchers.IO).launch {
            // The destination is the source path with every ".pdf", in any case, replaced, so
            // "/docs/report.PDF" becomes "/docs/reportencrypted.pdf". The original is left as it is.
            val dest = src.replace(".pdf", "encrypted.pdf", ignoreCase = true)
                .let { if (it == src) src + "encrypted.pdf" else it }
            try {
                // The reader is closed in finally whether stamping succeeds or fails, and use
                // closes the output stream after the stamper has finished writing.
                val reader = PdfReader(src)
                try {
                    FileOutputStream(dest).use { output ->
                        val stamper = PdfStamper(reader, output)
                        // The same bytes act as both user and owner password. The permission flags
                        // allow printing only, with 128-bit standard encryption and metadata left
                        // unencrypted.
                        stamper.setEncryption(
                            password.toByteArray(), password.toByteArray(),
                            PdfWriter.ALLOW_PRINTING,
                            PdfWriter.STANDARD_ENCRYPTION_128 or PdfWriter.DO_NOT_ENCRYPT_METADATA
                        )
                        // Closing the stamper writes the encrypted document into the output, so it
                        // must happen inside use, before the stream closes.
                        stamper.close()
                    }
                } finally {
                    reader.close()
                }
            } catch (e: InvalidPdfException) {
                Log.e("Testing", "showEnterPasswordDialog: " + e.message, e)
                File(dest).delete()
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@LockPdfActivity, "File is not opened with owner password!", Toast.LENGTH_SHORT).show()
                }
            } catch (e: BadPasswordException) {
                Log.e("Testing", "showEnterPasswordDialog: " + e.message, e)
                File(dest).delete()
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@LockPdfActivity, "File is not opened with owner password!", Toast.LENGTH_SHORT).show()
                }
            } catch (e: SecurityException) {
                Log.e("Testing", "showEnterPasswordDialog: " + e.message, e)
                File(dest).delete()
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@LockPdfActivity, "File is not opened with owner password!", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Log.e("Testing", "showEnterPasswordDialog: " + e.message, e)
                File(dest).delete()
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@LockPdfActivity, "File is not opened with owner password!", Toast.LENGTH_SHORT).show()
                }
            }
            // Runs after both success and failure. It passes dest to the media store helper and
            // reloads the file list, which reaches the adapter through the observer in initVars.
            withContext(Dispatchers.Main) {
                if (this@LockPdfActivity::dialogLockLoading.isInitialized) {
                    dialogLockLoading.dismiss()
                }
                Util.notifyMediaStoreAboutFileAdded(this@LockPdfActivity, dest)
                viewModel.getAllFiles(this@LockPdfActivity)
            }
            cancel()
        }
    }

    /**
     * Favorite and more-menu taps do nothing on this screen; only row clicks act.
     */
    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {
    }

    override fun onMoreClick(position: Int, fileEntity: FileModel) {
    }

    /**
     * Both dialogs are dismissed so they do not outlive the activity's window. The isInitialized
     * checks cover destruction before initVars has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("LockPdf_onDestroy")
        if (this::dialogPassword.isInitialized) {
            dialogPassword.dismiss()
        }
        if (this::dialogLockLoading.isInitialized) {
            dialogLockLoading.dismiss()
        }
    }
}
