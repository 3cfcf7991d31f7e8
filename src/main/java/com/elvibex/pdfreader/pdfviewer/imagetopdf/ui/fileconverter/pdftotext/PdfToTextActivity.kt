/*
 * Lists the PDF files from a shared view model and turns a chosen one into a plain-text file in
 * external storage. The list observer keeps only PDF entries and feeds the adapter. A tap opens a
 * confirm dialog, which either converts at once or first asks for a password. Conversion runs in
 * an IO coroutine: iText extracts the text page by page, the result is written as a .txt file, and
 * work then returns to the main thread to close the loading dialog and show a toast. The adapter's
 * click listener is removed on each tap and restored when a dialog closes, when the screen resumes
 * or when a conversion ends.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.pdftotext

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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityPdfToTextBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogConfirmConvertBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt generates the Hilt_PdfToTextActivity base, which extends the AppCompatActivity class named
 * here, so the class supplies injection such as the view model factory.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PdfToTextActivity : Hilt_PdfToTextActivity(), FileAdapter.OnFileClickListener {

    /**
     * Built lazily; the first access, in setContentView during onCreate, inflates the layout after
     * the activity has its layoutInflater.
     */
    private val binding by lazy {
        ActivityPdfToTextBinding.inflate(layoutInflater)
    }
    internal val adapter by lazy {
        FileAdapter(false)
    }
    /**
     * Scoped to this activity, so the same instance survives configuration changes, and its
     * filesList drives the list shown here.
     */
    internal val viewModel by viewModels<PdfViewModel>()
    /**
     * Created anew for every password prompt and only once a protected file is confirmed, so
     * onDestroy checks isInitialized before dismissing it.
     */
    private lateinit var dialogPassword: Dialog
    internal lateinit var dialogLoading: Dialog
    private lateinit var dialogConfirmConvertBinding: DialogConfirmConvertBinding
    private lateinit var dialogConfirmConvert: Dialog

    /**
     * Enabled from the start, so a system back press logs the event and finishes the activity
     * instead of using the default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("PdfToText_back")
            finish()
        }
    }

    /**
     * The locale is loaded before setContentView so the inflated views resolve strings in the
     * chosen language.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // With edge-to-edge on, the root view is padded by the system bar insets so content is not
        // drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcPdfToText) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
    }

    /**
     * Listeners are attached here instead of in onCreate, so returning to the screen restores the
     * file click listener that an earlier tap removed.
     */
    override fun onResume() {
        super.onResume()
        setupListeners()
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("PdfToText_onCreate")
        // Each entry is copied field by field into a new FileModel, with the last constructor
        // argument forced to false.
        viewModel.filesList.observe(this) {
            val list = it.map {
                FileModel(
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
                )
            }
            val mainList = ArrayList<FileModel>()
            // Keeps only entries whose mimeType equals "application/pdf" exactly; for example,
            // five files of which two are PDFs show two rows.
            mainList.addAll(list.filter { it.mimeType == "application/pdf" })
            adapter.submitList(mainList)
            // Asks for a full rebind of every row in addition to submitList.
            adapter.notifyDataSetChanged()
            // The first emission replaces the inline loading view, and the empty-state view shows
            // only when no PDFs remain.
            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility = if (mainList.isEmpty()) View.VISIBLE else View.GONE
        }
        // The loading dialog cannot be cancelled, so the user cannot close it while a conversion
        // runs; its transparent window lets the layout's own background show.
        val bindingLoading = DialogLoadingBinding.inflate(layoutInflater)
        dialogLoading = MaterialAlertDialogBuilder(this@PdfToTextActivity)
            .setView(bindingLoading.root)
            .setCancelable(false)
            .create()
        dialogLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindingLoading.actvMessage.setText(getString(R.string.please_wait))
        dialogConfirmConvertBinding = DialogConfirmConvertBinding.inflate(layoutInflater)
        dialogConfirmConvert = MaterialAlertDialogBuilder(this)
            .setView(dialogConfirmConvertBinding.root)
            .setCancelable(true)
            .create()
        dialogConfirmConvert.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs however the confirm dialog closes (No, Yes or an outside tap) and restores the file
        // click listener that onFileClick removed.
        dialogConfirmConvert.setOnDismissListener {
            setupListeners()
        }
    }

    private fun setupViews() {
        binding.actvTitle.setText(getString(R.string.pdf_to_text))
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Called from onResume and again whenever the confirm dialog closes, so the same back callback
     * and listeners are attached each time.
     */
    private fun setupListeners() {
        this@PdfToTextActivity.onBackPressedDispatcher.addCallback(backPressedCallback)
        // The back icon clears its own listener on the first tap, so repeated taps cannot queue
        // several back presses; the dispatcher then runs backPressedCallback.
        binding.acivBack.setOnClickListener {
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
        adapter.setOnFileClickListener(this@PdfToTextActivity)
    }

    /**
     * The listener is removed first, so further taps are ignored while the dialog is open. The
     * dialog buttons are rebound on every click so they capture the file just tapped.
     */
    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("PdfToText_fileSelected")
        adapter.setOnFileClickListener(null)
        dialogConfirmConvertBinding.actvTitle.setText(fileEntity.fileName)
        dialogConfirmConvertBinding.actvDescription.setText(this.getString(R.string.are_you_sure_you_want_to_convert_this_file))
        dialogConfirmConvertBinding.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfToText_confirmNo")
            dialogConfirmConvert.dismiss()
        }
        dialogConfirmConvertBinding.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfToText_confirmYes")
            dialogConfirmConvert.dismiss()
            // Files that Util reports as unprotected are opened with an empty password; the rest
            // go through the password prompt first.
            if (!Util.isPasswordProtected(fileEntity)) {
                createTextFile(
                    fileEntity,
                    ""
                )
            } else {
                showEnterPasswordDialog(
                    fileEntity
                )
            }
        }
        dialogConfirmConvert.show()
    }

    /**
     * The local binding shadows the activity's binding, so the names below refer to the password
     * dialog's views.
     */
    private fun showEnterPasswordDialog(file: FileModel) {
        val binding = DialogEnterPasswordBinding.inflate(layoutInflater)
        dialogPassword =
            MaterialAlertDialogBuilder(this@PdfToTextActivity).setView(binding.root)
                .setCancelable(true).create()
        dialogPassword.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.actvTitle.setText(getString(R.string.enter_password))
        binding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfToText_passwordCancel")
            dialogPassword.dismiss()
        }
        binding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfToText_passwordOkay")
            dialogPassword.dismiss()
            createTextFile(
                file,
                binding.tilPassword.editText?.text.toString()
            )
        }
        // Restores the click listener whether the dialog closes through Cancel, through Okay or by
        // an outside tap.
        dialogPassword.setOnDismissListener {
            adapter.setOnFileClickListener(this@PdfToTextActivity)
        }
        dialogPassword.show()
    }

    /**
     * Shows the loading dialog on the main thread, then does the reading and writing on
     * Dispatchers.IO. Every path ends by dismissing the dialog and restoring the click listener on
     * the main thread.
     */
    private fun createTextFile(file: FileModel, password: String) {
        dialogLoading.show()
        CoroutineScope(Dispatchers.IO).launch {
            val text = StringBuilder()
            try {
                // The password is passed as bytes; a wrong one makes the constructor throw
                // BadPasswordException, which the outer catch turns into a toast.
                val reader = PdfReader(file.filePath, password.toByteArray())
                try {
                    val n = reader.numberOfPages
                    // iText numbers pages from 1, so a 3-page file runs i = 0, 1, 2 and reads
                    // pages 1, 2 and 3, each trimmed and followed by a newline.
                    for (i in 0..<n) {
                        text.append(PdfTextExtractor.getTextFromPage(reader, i + 1).trim())
                            .append("\n")
                    }
                } finally {
                    // Closes the reader even when extraction of a page throws.
                    reader.close()
                }
                // Output of only whitespace counts as no text; for example, scanned pages that
                // yield only newlines lead to the no-text toast, and no file is created.
                if (text.trim().isNotEmpty()) {
                    val path = Environment.getExternalStorageDirectory().absolutePath
                    val dir = File(
                        path,
                        "Pdf Reader/Converted Files/Pdf to Text"
                    )
                    // mkdirs also creates any missing parent folders, such as the intermediate
                    // folders in the path.
                    dir.mkdir()
                    dir.mkdirs()
                    // Keeps the text before the first ".pdf" and appends ".txt"; "report.pdf"
                    // becomes "report.txt", and "a.pdf.bak" becomes "a.txt".
                    val fileName = file.fileName.substringBefore(".pdf") + ".txt"
                    val textFile = File(dir, fileName)
                    withContext(Dispatchers.IO) {
                        // createNewFile leaves an existing file in place, and FileOutputStream
                        // truncates it, so converting the same PDF again overwrites the earlier
                        // text.
                        textFile.createNewFile()
                        FileOutputStream(textFile).use { fos ->
                            try {
                                fos.write(text.trim().toString().toByteArray())
                                // This call receives the source PDF path; the new text file's path
                                // is passed later, on the main thread.
                                Util.notifyMediaStoreAboutFileAdded(this@PdfToTextActivity, file.filePath)
                            } catch (e: IOException) {
                                Log.e("Testing", "onClick: " + e.message, e)
                                withContext(Dispatchers.Main) {
                                    dialogLoading.dismiss()
                                    adapter.setOnFileClickListener(this@PdfToTextActivity)
                                    Toast.makeText(
                                        this@PdfToTextActivity,
                                        R.string.oops_something_went_wrong,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                // Leaves the IO block without reaching the success handling below;
                                // use still closes the stream.
                                return@withContext
                            } catch (e: Exception) {
                                Log.e("Testing", "onClick: " + e.message, e)
                                withContext(Dispatchers.Main) {
                                    dialogLoading.dismiss()
                                    adapter.setOnFileClickListener(this@PdfToTextActivity)
                                    Toast.makeText(
                                        this@PdfToTextActivity,
                                        R.string.oops_something_went_wrong,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                return@withContext
                            }
                        }
                        // Runs only after a write without errors; it refreshes the view model's
                        // file list and reports the new text file's path.
                        withContext(Dispatchers.Main) {
                            dialogLoading.dismiss()
                            adapter.setOnFileClickListener(this@PdfToTextActivity)
                            viewModel.getAllFiles(this@PdfToTextActivity)
                            Util.notifyMediaStoreAboutFileAdded(this@PdfToTextActivity, textFile.absolutePath)
                            Toast.makeText(
                                this@PdfToTextActivity,
                                R.string.file_converted_successfully,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dialogLoading.dismiss()
                        adapter.setOnFileClickListener(this@PdfToTextActivity)
                        Toast.makeText(
                            this@PdfToTextActivity,
                            R.string.no_text_found,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: BadPasswordException) {
                Log.e("Testing", "onClick: " + e.message, e)
                withContext(Dispatchers.Main) {
                    dialogLoading.dismiss()
                    adapter.setOnFileClickListener(this@PdfToTextActivity)
                    Toast.makeText(
                        this@PdfToTextActivity,
                        R.string.password_is_incorrect,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                Log.e("Testing", "onClick: " + e.message, e)
                withContext(Dispatchers.Main) {
                    dialogLoading.dismiss()
                    adapter.setOnFileClickListener(this@PdfToTextActivity)
                    Toast.makeText(
                        this@PdfToTextActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Favourite taps do nothing on this screen.
     */
    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {
    }

    /**
     * The more-options action does nothing on this screen.
     */
    override fun onMoreClick(position: Int, fileEntity: FileModel) {
    }

    /**
     * Dismisses any dialog still showing so none outlives the activity. Each dialog is checked
     * with isInitialized because the password dialog exists only after a prompt.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("PdfToText_onDestroy")
        if (::dialogPassword.isInitialized) {
            dialogPassword.dismiss()
        }
        if (::dialogLoading.isInitialized) {
            dialogLoading.dismiss()
        }
        if (::dialogConfirmConvert.isInitialized) {
            dialogConfirmConvert.dismiss()
        }
    }
}
