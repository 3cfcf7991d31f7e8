/*
 * Lists recently opened documents and lets the user open, favorite, share, rename, delete or
 * inspect each one. Data flows one way: the view model's recentFiles LiveData feeds an observer
 * that copies the entries into this activity's own list, asks the view model to drop entries whose
 * files are missing on disk, and hands the list to the adapter. Taps come back through the adapter
 * listener callbacks, and the more-options dialog routes them to the other actions. Viewer screens
 * receive the chosen file through the shared Util.file slot, set just before each startActivity.
 * The adapter click listener is cleared when a file is tapped and attached again in onResume, when
 * the password dialog is dismissed, or in the zip branch of openFile.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityRecentFilesBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogDeleteBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogMoreOptionsBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogRenameBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.filedetails.FileDetailsActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.EditTextActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.FilesViewActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.PdfViewActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent.adapter.RecentFileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selrizo.document_reader_lib.xs.constant.MainConstant
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * The annotation names AppCompatActivity as the real superclass, and the class extends the Hilt
 * base named after it, so viewModels can supply the Hilt-provided PdfViewModel.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RecentFilesActivity : Hilt_RecentFilesActivity(), RecentFileAdapter.OnRecentFileClickListener {
    private val binding by lazy { ActivityRecentFilesBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<PdfViewModel>()
    /**
     * The same list object is cleared, refilled and resubmitted on every emission, and the delete
     * action also removes entries from it directly.
     */
    private val recentFiles = ArrayList<FileModel>()
    private val fileAdapter by lazy { RecentFileAdapter(this) }
    private var isFirstTime = true
    /**
     * Each dialog is kept in a field only so onDestroy can dismiss it; building the same dialog
     * again overwrites the field.
     */
    private var dialogMoreOptions: Dialog? = null
    private var dialogPassword: Dialog? = null
    private var dialogRename: Dialog? = null
    private var dialogDelete: Dialog? = null

    /**
     * Util.loadLocale runs before the lazy binding is first read by setContentView, so the layout
     * is inflated after the locale call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)

        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcRecentFiles) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root container by the system bar sizes so content drawn edge-to-edge is not
            // hidden under the status or navigation bar.
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        initVars()
        setupViews()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which is how the adapter click listener cleared in onFileClick
        // comes back after a viewer screen closes.
        setupListeners()

    }


    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("RecentFiles_onCreate")
        isFirstTime = true
        // The observer runs once per emission while the activity is at least started and rebuilds
        // the list from scratch each time.
        viewModel.recentFiles.observe(this) { localFiles ->
            recentFiles.clear()

            // Builds new FileModel instances, so later edits such as the favorite toggle or rename
            // change these objects rather than the ones the view model emitted.
            recentFiles.addAll(localFiles.map {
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
                    it.isLocked
                )
            })



            try {
                // Drop recent entries whose files no longer exist on disk
                var i = 0
                // Only the view model's store is changed here, so recentFiles keeps the entry for
                // this pass; for example, an entry whose filePath "/x/a.pdf" no longer exists is
                // sent to removeFromRecent but is still shown in this submission.
                while (i < recentFiles.size && recentFiles.isNotEmpty()) {
                    val file = File(recentFiles[i].filePath)
                    if (!file.exists()) {
                        viewModel.removeFromRecent(recentFiles[i])
                    }
                    i++
                }
            } catch (e: IndexOutOfBoundsException) {
                Log.e("Testing", "onResume: ${e.message}", e)
            }




            binding.llcLoading.visibility = View.GONE
            // The empty state is chosen from the emitted list's size, before any pruning.
            binding.llcEmpty.visibility = if (localFiles.isEmpty()) View.VISIBLE else View.GONE

            fileAdapter.submitList(recentFiles)
            // Because the same list object is submitted each time, a full rebind is requested
            // explicitly.
            fileAdapter.notifyDataSetChanged()
        }
    }

    private fun setupViews() {
        // The loading view stays up until the first LiveData emission hides it.
        binding.llcLoading.visibility = View.VISIBLE
        binding.rvRecent.setHasFixedSize(true)
        binding.rvRecent.layoutManager = LinearLayoutManager(this)
        binding.rvRecent.adapter = fileAdapter
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private fun setupListeners() {
        // The callback only finishes the activity; the back icon routes through the dispatcher so
        // both paths behave the same.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.acivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        fileAdapter.setOnFileClickListener(this)
    }

    override fun onFileClick(position: Int, file: FileModel) {
        // Detaching the listener first means a second tap cannot open the file again while the
        // viewer is starting.
        fileAdapter.setOnFileClickListener(null)
        openFile(file)
    }

    override fun onFavoriteClick(position: Int, file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("RecentFiles_favorite")
        // isFavorite is an integer flag. 0 becomes 1 and the file is added; any other value, for
        // example 1 or 2, becomes 0 and the file is removed.
        file.isFavorite = if (file.isFavorite == 0) 1 else 0

        if (file.isFavorite == 1) {
            viewModel.addToFavorite(file)
        } else {
            viewModel.removeFromFavorite(file)
        }
    }

    override fun onMoreClick(position: Int, file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("RecentFiles_more")

        val binding = DialogMoreOptionsBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(this).setView(binding.root).setCancelable(true)

        dialogMoreOptions = builder.create()
        dialogMoreOptions?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        // Picks the icon from mimeType, which may hold either a full MIME type or a bare
        // extension, so both forms are listed; for example "docx" shares the msword branch.
        // Anything else gets the unknown-file icon.
        when (file.mimeType) {
            "application/pdf", "pdf" -> {
                Glide.with(this).load(R.drawable.ic_pdf).into(binding.acivFile)
            }

            "application/msword", "docx" -> {
                Glide.with(this).load(R.drawable.ic_word).into(binding.acivFile)
            }

            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                Glide.with(this).load(R.drawable.ic_word).into(binding.acivFile)
            }

            "application/vnd.ms-excel", "xls" -> {
                Glide.with(this).load(R.drawable.ic_excel).into(binding.acivFile)
            }

            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx" -> {
                Glide.with(this).load(R.drawable.ic_excel).into(binding.acivFile)
            }

            "application/vnd.ms-powerpoint", "ppt" -> {
                Glide.with(this).load(R.drawable.ic_power_point).into(binding.acivFile)
            }

            "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                Glide.with(this).load(R.drawable.ic_power_point).into(binding.acivFile)
            }

            "text/plain", "txt" -> {
                Glide.with(this).load(R.drawable.ic_text).into(binding.acivFile)
            }

            "application/zip", "zip" -> {
                Glide.with(this).load(R.drawable.ic_pdf_compressor).into(binding.acivFile)
            }

            else -> {
                Glide.with(this).load(R.drawable.ic_unknown_file).into(binding.acivFile)
            }
        }
        binding.actvFileName.text = file.fileName

        binding.llcOpenFile.setOnClickListener {
            openFile(file)
            dialogMoreOptions!!.dismiss()
        }

        binding.llcDetails.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_details")
            dialogMoreOptions!!.dismiss()

            // The details screen gets the file through the shared Util.file slot, not through
            // intent extras.
            Util.file = file

            startActivity(Intent(this, FileDetailsActivity::class.java))
        }

        binding.llcEditFile.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_edit")
            // This option only shows a toast and opens no editor.
            Toast.makeText(this, R.string.edit_file, Toast.LENGTH_SHORT).show()
            dialogMoreOptions!!.dismiss()
        }

        binding.llcShareFile.setOnClickListener {
            shareFile(file)
            dialogMoreOptions!!.dismiss()
        }
        binding.llcRenameFile.setOnClickListener {
            showRenameDialog(file)
            dialogMoreOptions!!.dismiss()
        }
        binding.llcDeleteFile.setOnClickListener {
            showDeleteDialog(position, file)
            dialogMoreOptions!!.dismiss()
        }
        dialogMoreOptions?.show()
    }

    /**
     * Only full MIME strings are matched here. A file whose mimeType is the bare "pdf" therefore
     * skips the password check and falls through to FilesViewActivity.
     */
    private fun openFile(file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("RecentFiles_open")

        when (file.mimeType) {
            "application/zip" -> {
                // No screen opens for zip files, so onResume will not run. The listener cleared in
                // onFileClick is attached again here instead.
                fileAdapter.setOnFileClickListener(this)
            }

            "application/pdf" -> {
                if (!Util.isPasswordProtected(file)) {
                    val intent = Intent(this, PdfViewActivity::class.java)
                    Util.file = file
                    startActivity(intent)
                } else {
                    showEnterPasswordDialog(file)
                }
            }

            "text/plain" -> {
                val intent = Intent(this, EditTextActivity::class.java)
                Util.file = file
                startActivity(intent)
            }

            else -> {
                // The viewer's file type comes from the path, not from mimeType, and is passed on
                // as a string extra.
                val type = MainConstant.getFileType(file.filePath)
                val intent = Intent(this@RecentFilesActivity, FilesViewActivity::class.java)
                // This string is the value of Intent.ACTION_VIEW.
                intent.action = "android.intent.action.VIEW"
                Util.file = file
                intent.putExtra("name", file.fileName)
                intent.putExtra("fromConverterApp", true)
                intent.putExtra("fileType", "$type")
                intent.putExtra("fromAppActivity", true)
                intent.putExtra("path", file.filePath)
                startActivity(intent)
            }
        }
    }

    /**
     * The password is not checked here. Whatever is typed goes to the viewer as the "passwordKey"
     * extra.
     */
    private fun showEnterPasswordDialog(file: FileModel) {
        val binding = DialogEnterPasswordBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(this).setView(binding.root).setCancelable(true)

        dialogPassword = builder.create()
        dialogPassword?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        binding.actvTitle.text = getString(R.string.enter_password)

        binding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_passwordCancel")
            dialogPassword!!.dismiss()
        }

        binding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_passwordOkay")
            val enteredPassword = binding.tilPassword.editText?.text.toString()

            val intent = Intent(this, PdfViewActivity::class.java)
            Util.file = file
            intent.putExtra("passwordKey", enteredPassword)
            startActivity(intent)
            dialogPassword!!.dismiss()
        }

        // Cancel starts no activity, so onResume will not follow. Reattaching the adapter listener
        // on dismiss covers that path, and it also runs after Okay.
        dialogPassword?.setOnDismissListener {
            setupListeners()
        }

        dialogPassword?.show()
    }

    private fun shareFile(file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("RecentFiles_share")

        val fileToShare = File(file.filePath)
        // The authority must match a FileProvider declared in the manifest, and getUriForFile
        // throws IllegalArgumentException if the path lies outside that provider's configured
        // paths.
        val fileUri: Uri = FileProvider.getUriForFile(
            this, "com.elvibex.pdfreader.pdfviewer.imagetopdf.provider", fileToShare
        )
        // The file is shared as a content URI through a system chooser.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = file.mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)))
    }

    private fun showRenameDialog(file: FileModel) {
        val dialogLayout = DialogRenameBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(this).setView(dialogLayout.root).setCancelable(true)

        dialogRename = builder.create()
        dialogRename?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())


        dialogLayout.actvTitle.text = getString(R.string.rename_file)
        dialogLayout.tilName.editText?.setText(file.fileName)

        dialogLayout.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_renameCancel")

            dialogRename!!.dismiss()
        }

        dialogLayout.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_renameOkay")

            val newName = dialogLayout.tilName.editText?.text.toString()

            // The name is used as typed. The emptiness check trims it, so an entry of only blanks
            // is rejected.
            if (newName.trim().isEmpty()) {
                Toast.makeText(this, R.string.please_enter_a_valid_filename, Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The file on disk is renamed before the in-memory model is changed, so the old
                // name is still available to build the new path.
                Util.renameFile(this, file, newName)

                val originalFileName = file.fileName

                file.fileName = newName
                // Replaces the last case-sensitive occurrence of the old name in the path, e.g.
                // "/x/report.pdf" with "report.pdf" to "new.pdf" gives "/x/new.pdf".
                val nameStart = file.filePath.lastIndexOf(originalFileName)
                if (nameStart >= 0) {
                    file.filePath = file.filePath.replaceRange(nameStart, nameStart + originalFileName.length, newName)
                }

                // Saves the updated model again under its original dateTime rather than a new
                // timestamp.
                viewModel.addToRecent(file, file.dateTime)

                dialogRename!!.dismiss()
            }
        }
        dialogRename?.show()
    }

    private fun showDeleteDialog(position: Int, file: FileModel) {
        val dialogBinding = DialogDeleteBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(this).setView(dialogBinding.root).setCancelable(true)

        dialogDelete = builder.create()
        dialogDelete?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        dialogBinding.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_deleteNo")
            dialogDelete!!.dismiss()
        }

        dialogBinding.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("RecentFiles_deleteYes")

            // Deletes the file on disk first, then drops it from the local list and from the view
            // model's recent store. The local removal does not notify the adapter by itself.
            Util.deleteFile(this, file)

            recentFiles.remove(file)

            viewModel.removeFromRecent(file)

            dialogDelete!!.dismiss()
        }

        dialogDelete?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("RecentFiles_onDestroy")

        // Dismissing any dialog still open avoids leaking its window after the activity is
        // destroyed. Dialogs that were never built are null and are skipped.
        dialogMoreOptions?.dismiss()
        dialogPassword?.dismiss()
        dialogRename?.dismiss()
        dialogDelete?.dismiss()
    }
}
