/*
 * Lists the user's PDF files so one can be picked for splitting, then opens SplitPdfActivity with
 * that file's path and, for a protected file, a password typed into a dialog. onCreate sets up
 * insets, the observer on the view model's file list and the RecyclerView, while onResume reloads
 * the files and reattaches the listeners. The observer keeps only "application/pdf" entries and
 * switches between the loading, empty and list views. The file click listener is detached on each
 * pick and comes back when the password dialog is dismissed or on the next onResume.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivitySplitPdfListBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class SplitPdfListActivity : Hilt_SplitPdfListActivity(), FileAdapter.OnFileClickListener {
    /**
     * Lazy, so the layout is inflated on first use, which is setContentView in onCreate.
     */
    private val binding by lazy { ActivitySplitPdfListBinding.inflate(layoutInflater) }
    private val adapter by lazy { FileAdapter(false) }
    private val viewModel: PdfViewModel by viewModels()
    private var isFirstTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcSplitPdfList) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the list reflects files changed while this screen was hidden;
        // results arrive through the filesList observer set in initVars.
        viewModel.getAllFiles(this)
        // Reattaching the adapter listener here restores clicks that onFileClick detached before
        // launching SplitPdfActivity.
        setupListeners()
    }

    private fun initVars() {
        isFirstTime = true
        PdfReaderApp.sendFirebaseEvent("SplitPdf_onCreate")
        viewModel.filesList.observe(this) { files ->
            val pdfList = ArrayList(files.map {
                // Each file is copied into a new FileModel with the final constructor argument
                // fixed to false for every entry.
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
            }.filter { it.mimeType == "application/pdf" })
            if (pdfList.isNotEmpty() && isFirstTime) isFirstTime = false
            adapter.submitList(pdfList)
            adapter.notifyDataSetChanged()
            // Loading is hidden after any emission, including an empty one; if the filter removes
            // everything (for example, only images are stored), the empty view shows instead.
            binding.llcLoading.isVisible = false
            binding.llcEmpty.isVisible = pdfList.isEmpty()
        }
    }

    private fun setupViews() {
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this@SplitPdfListActivity)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.acivBack.setOnClickListener {
            // Clearing its own listener means a quick double tap produces only one back press,
            // which the back callback turns into finish().
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }

        adapter.setOnFileClickListener(this)
    }

    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("SplitPdf_fileSelected")
        // Detached so a second tap can't open another activity or dialog while this pick is
        // handled.
        adapter.setOnFileClickListener(null)
        if (!Util.isPasswordProtected(fileEntity)) {
            val intent = Intent(this, SplitPdfActivity::class.java)
            intent.putExtra("filePathKey", fileEntity.filePath)
            startActivity(intent)
        } else {
            showEnterPasswordDialog(fileEntity)
        }
    }

    private fun showEnterPasswordDialog(file: FileModel) {
        val binding = DialogEnterPasswordBinding.inflate(layoutInflater)
        dialogPassword = MaterialAlertDialogBuilder(this).setView(binding.root)
            .setCancelable(true).create()
        dialogPassword.let { dialog ->
            dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            binding.actvTitle.text = getString(R.string.enter_password)
            binding.acbCancel.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("SplitPdf_passwordCancel")
                dialog.dismiss()
            }
            binding.acbOkay.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("SplitPdf_passwordOkay")
                // If editText is null, the nullable toString yields the string "null" rather than
                // failing.
                val password = binding.tilPassword.editText?.text.toString()
                val intent = Intent(this, SplitPdfActivity::class.java)
                intent.putExtra("filePathKey", file.filePath)
                // The password is not checked here; it is passed as typed under "passwordKey" for
                // SplitPdfActivity to use.
                intent.putExtra("passwordKey", password)
                startActivity(intent)
                dialog.dismiss()
            }
            // Fires for Cancel, Okay, and outside taps or back (the dialog is cancelable), so
            // every exit path restores file clicks.
            dialog.setOnDismissListener {
                adapter.setOnFileClickListener(this)
            }
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("SplitPdf_onDestroy")
        // The guard is needed because the dialog exists only after a protected file has been
        // tapped; dismissing keeps a showing dialog from outliving the activity window.
        if (::dialogPassword.isInitialized) {
            dialogPassword.dismiss()
        }
    }

    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {
    }

    override fun onMoreClick(position: Int, fileEntity: FileModel) {
    }

    /**
     * Holds only the most recent password dialog; each protected-file tap replaces it.
     */
    private lateinit var dialogPassword: Dialog

    /**
     * Enabled from construction, so it handles every back press by logging and then finishing the
     * activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("SplitPdf_back")
            finish()
        }
    }
}
