/*
 * Shows the user's favorite files in a list and handles opening, sharing, renaming and deleting
 * each one. FavoriteViewModel supplies the favorites as observed data; each emission is copied
 * into favoriteFiles and handed to FileAdapter. The activity receives row clicks through
 * FileAdapter.OnFileClickListener. The file chosen for the next screen is passed through the
 * shared Util.file field rather than through intent extras. openFile detaches the row click
 * listener, and it is attached again either on the next onResume or when the password dialog is
 * cancelled, so a second tap cannot start a second screen while one is opening.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityFavoriteFilesBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogDeleteBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogMoreOptionsBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogRenameBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.viewmodel.FavoriteViewModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.filedetails.FileDetailsActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.EditTextActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.FilesViewActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.PdfViewActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selrizo.document_reader_lib.xs.constant.MainConstant
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint(AppCompatActivity::class)
class FavoriteFilesActivity : Hilt_FavoriteFilesActivity(), FileAdapter.OnFileClickListener {
    /**
     * Inflated on first access, which happens in onCreate's setContentView, so every later use
     * sees the same view tree.
     */
    private val binding: ActivityFavoriteFilesBinding by lazy {
        ActivityFavoriteFilesBinding.inflate(layoutInflater)
    }
    private val viewModel: FavoriteViewModel by viewModels()
    /**
     * The activity's own list of copies; it is cleared and refilled on every emission from the
     * view model and is the list instance given to the adapter each time.
     */
    private val favoriteFiles = ArrayList<FileModel>()
    private val adapterFiles: FileAdapter by lazy {
        FileAdapter()
    }
    /**
     * Enabled from the start and simply finishes the activity; the toolbar back arrow routes
     * through the dispatcher so both paths end here.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    /**
     * Each of these four dialogs is rebuilt each time it is shown, so a field holds only the most
     * recent instance; onDestroy checks isInitialized because a dialog kind may never have been
     * opened.
     */
    private lateinit var dialogMoreOptions: Dialog
    private lateinit var dialogPassword: Dialog
    private lateinit var dialogRename: Dialog
    private lateinit var dialogDelete: Dialog


    /**
     * Edge-to-edge is switched on before the content is set, and the inset listener then pads the
     * root container by the system bar sizes so rows do not sit under the status or navigation
     * bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcFavoriteFiles) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // openFile clears the adapter's click listener, so it is attached again on every resume
        setupListeners()
    }

    /**
     * Registers the favorites observer tied to this activity's lifecycle, so it runs on each new
     * list of favorites while the screen is started, not during onCreate itself.
     */
    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_onCreate")
        viewModel.favoriteFiles.observe(this) { dataList ->
            favoriteFiles.clear()
            // Each incoming item is turned into a new FileModel built from the same twelve fields
            // in constructor order, so edits made here to a model (such as isFavorite or fileName)
            // change these copies.
            favoriteFiles.addAll(dataList.map {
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
            // Entries whose filePath no longer exists on disk are removed from favorites through
            // the view model, but they stay in the list submitted to the adapter on this pass.
            for (i in favoriteFiles.indices) {
                val file = File(favoriteFiles[i].filePath)
                if (file.exists().not()) {
                    viewModel.removeFromFavorite(favoriteFiles[i])
                }
            }
            // The loading view shown in setupViews is hidden once the first data arrives, and the
            // empty view is shown only when the list has no entries.
            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility = if (favoriteFiles.isEmpty()) View.VISIBLE else View.GONE
            // Sets a layout manager only if none is attached yet; setupViews normally attaches one
            // before any data arrives.
            if (binding.rvFavorite.layoutManager == null) binding.rvFavorite.layoutManager = LinearLayoutManager(this)
            // The same ArrayList instance is submitted on every emission, and notifyDataSetChanged
            // then makes the adapter rebind every row.
            adapterFiles.submitList(favoriteFiles)
            adapterFiles.notifyDataSetChanged()
        }
    }

    private fun setupViews() {
        // Shows the loading view until the observer receives its first list; item animations are
        // turned off and the list is marked fixed size.
        binding.llcLoading.visibility = View.VISIBLE
        binding.rvFavorite.itemAnimator = null
        binding.rvFavorite.setHasFixedSize(true)
        binding.rvFavorite.adapter = adapterFiles
        binding.rvFavorite.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Runs from onResume, so the back callback is added to the dispatcher and the row listener is
     * attached again on each resume.
     */
    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.acivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        adapterFiles.setOnFileClickListener(this)
    }

    override fun onFileClick(position: Int, fileEntity: FileModel) {
        openFile(fileEntity)
    }

    /**
     * Sets isFavorite to 0 on the clicked model before asking the view model to drop it, so the
     * model carries the unfavorited state.
     */
    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_favorite")
        fileEntity.isFavorite = 0
        viewModel.removeFromFavorite(fileEntity)
    }

    /**
     * Builds a new options dialog for the tapped row; every option dismisses it, and rename and
     * delete open their own dialogs for the same file.
     */
    override fun onMoreClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_more")
        val dialogMoreBinding = DialogMoreOptionsBinding.inflate(layoutInflater)
        dialogMoreOptions = MaterialAlertDialogBuilder(this)
            .setView(dialogMoreBinding.root)
            .setCancelable(true)
            .create()
        dialogMoreOptions.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Picks the dialog icon from mimeType, which may hold either a full MIME type or a bare
        // extension; for example "docx" and the Word MIME type both load ic_word, and anything not
        // listed loads ic_unknown_file.
        when (fileEntity.mimeType) {
            "application/pdf" -> Glide.with(this).load(R.drawable.ic_pdf).into(dialogMoreBinding.acivFile)
            "text/plain" -> Glide.with(this).load(R.drawable.ic_text).into(dialogMoreBinding.acivFile)
            "txt" -> Glide.with(this).load(R.drawable.ic_text).into(dialogMoreBinding.acivFile)
            "application/zip" -> Glide.with(this).load(R.drawable.ic_pdf_compressor).into(dialogMoreBinding.acivFile)
            "zip" -> Glide.with(this).load(R.drawable.ic_pdf_compressor).into(dialogMoreBinding.acivFile)
            "pdf" -> Glide.with(this).load(R.drawable.ic_pdf).into(dialogMoreBinding.acivFile)
            "application/msword" -> Glide.with(this).load(R.drawable.ic_word).into(dialogMoreBinding.acivFile)
            "docx" -> Glide.with(this).load(R.drawable.ic_word).into(dialogMoreBinding.acivFile)
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ->
                Glide.with(this).load(R.drawable.ic_word).into(dialogMoreBinding.acivFile)

            "application/vnd.ms-excel" -> Glide.with(this).load(R.drawable.ic_excel).into(dialogMoreBinding.acivFile)
            "xls" -> Glide.with(this).load(R.drawable.ic_excel).into(dialogMoreBinding.acivFile)
            "xlsx" -> Glide.with(this).load(R.drawable.ic_excel).into(dialogMoreBinding.acivFile)
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ->
                Glide.with(this).load(R.drawable.ic_excel).into(dialogMoreBinding.acivFile)

            "application/vnd.openxmlformats-officedocument.presentationml.presentation" ->
                Glide.with(this).load(R.drawable.ic_power_point).into(dialogMoreBinding.acivFile)

            "application/vnd.ms-powerpoint" -> Glide.with(this).load(R.drawable.ic_power_point).into(dialogMoreBinding.acivFile)
            "ppt" -> Glide.with(this).load(R.drawable.ic_power_point).into(dialogMoreBinding.acivFile)
            else -> Glide.with(this).load(R.drawable.ic_unknown_file).into(dialogMoreBinding.acivFile)
        }
        dialogMoreBinding.actvFileName.text = fileEntity.fileName
        dialogMoreBinding.llcOpenFile.setOnClickListener {
            openFile(fileEntity)
            dialogMoreOptions.dismiss()
        }
        dialogMoreBinding.llcDetails.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_filesDetails")
            dialogMoreOptions.dismiss()
            // Details are passed to FileDetailsActivity through Util.file, and the intent
            // carries no extras.
            Util.file = fileEntity
            val intent = Intent(this, FileDetailsActivity::class.java)
            startActivity(intent)
        }
        // The edit option only shows a toast and closes the dialog; it opens no editor.
        dialogMoreBinding.llcEditFile.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_edit")
            Toast.makeText(this, R.string.edit_file, Toast.LENGTH_SHORT).show()
            dialogMoreOptions.dismiss()
        }
        dialogMoreBinding.llcShareFile.setOnClickListener {
            shareFile(fileEntity)
            dialogMoreOptions.dismiss()
        }
        dialogMoreBinding.llcRenameFile.setOnClickListener {
            showRenameDialog(position, fileEntity)
            dialogMoreOptions.dismiss()
        }
        dialogMoreBinding.llcDeleteFile.setOnClickListener {
            showDeleteDialog(position, fileEntity)
            dialogMoreOptions.dismiss()
        }
        dialogMoreOptions.show()
    }

    /**
     * Routes a file to a viewer by mimeType. PDFs with a password go through the password dialog,
     * other PDFs go to PdfViewActivity, and plain text goes to EditTextActivity.
     */
    private fun openFile(file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_open")
        // Clearing the row listener here blocks repeat taps while the next screen opens; onResume
        // or cancelling the password dialog restores it.
        adapterFiles.setOnFileClickListener(null)
        when (file.mimeType) {
            "application/pdf" -> {
                if (Util.isPasswordProtected(file)) {
                    showEnterPasswordDialog(file)
                } else {
                    val intent = Intent(this, PdfViewActivity::class.java)
                    // The file reaches the next screen through Util.file, not through intent
                    // extras, so it must be set before startActivity.
                    Util.file = file
                    startActivity(intent)
                }
                return
            }

            "application/zip" -> {
                // Zip files return here without opening any screen.
                return
            }

            "text/plain" -> {
                val intent = Intent(this, EditTextActivity::class.java)
                Util.file = file
                startActivity(intent)
                return
            }
        }
        // Every mimeType not matched above reaches this point, including bare extensions; for
        // example a file whose mimeType is "pdf" rather than "application/pdf" opens in
        // FilesViewActivity. Its file type is worked out from filePath, and its name and path
        // travel as extras alongside Util.file.
        val fileType = MainConstant.getFileType(file.filePath)
        val filesViewIntent = Intent(this, FilesViewActivity::class.java)
        filesViewIntent.action = Intent.ACTION_VIEW
        Util.file = file
        filesViewIntent.putExtra("name", file.fileName)
        filesViewIntent.putExtra("fromConverterApp", true)
        filesViewIntent.putExtra("fileType", fileType.toString())
        filesViewIntent.putExtra("fromAppActivity", true)
        filesViewIntent.putExtra("path", file.filePath)
        startActivity(filesViewIntent)
    }

    private fun showEnterPasswordDialog(file: FileModel) {
        val dialogPasswordBinding = DialogEnterPasswordBinding.inflate(layoutInflater)
        // The cancel listener puts the row click listener back, because openFile removed it and no
        // new screen is started when the user backs out.
        dialogPassword = MaterialAlertDialogBuilder(this)
            .setView(dialogPasswordBinding.root)
            .setCancelable(true)
            .setOnCancelListener { adapterFiles.setOnFileClickListener(this) }
            .create()
        dialogPassword.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogPasswordBinding.actvTitle.text = getString(R.string.enter_password)
        // Calls cancel rather than dismiss so that the dialog's OnCancelListener runs and the row
        // listener is restored.
        dialogPasswordBinding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_passwordCancel")
            dialogPassword.cancel()
        }
        // The typed password is passed to PdfViewActivity as the "passwordKey" extra, and the file
        // goes through Util.file. Dismissing here does not fire the cancel listener, so rows stay
        // unclickable until onResume on return.
        dialogPasswordBinding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_passwordOkay")
            val password = dialogPasswordBinding.tilPassword.editText?.text.toString()
            val intent = Intent(this, PdfViewActivity::class.java)
            Util.file = file
            intent.putExtra("passwordKey", password)
            startActivity(intent)
            dialogPassword.dismiss()
        }
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_password")
        dialogPassword.show()
    }

    /**
     * Shares the file through a content URI from the app's FileProvider authority, with the intent
     * type taken from the model's mimeType and a chooser titled "Share File".
     */
    private fun shareFile(file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_share")
        val myFile = File(file.filePath)
        val fileUri = FileProvider.getUriForFile(
            this,
            "com.elvibex.pdfreader.pdfviewer.imagetopdf.provider",
            myFile
        )
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = file.mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        startActivity(Intent.createChooser(shareIntent, "Share File"))
    }

    /**
     * Pre-fills the current name. On confirm, the disk file is renamed, the model's name and path
     * are updated, and the model is saved back as a favorite.
     */
    private fun showRenameDialog(position: Int, file: FileModel) {
        val dialogRenameFileBinding = DialogRenameBinding.inflate(layoutInflater)
        dialogRename = MaterialAlertDialogBuilder(this)
            .setView(dialogRenameFileBinding.root)
            .setCancelable(true)
            .create()
        dialogRename.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogRenameFileBinding.actvTitle.text = getString(R.string.rename_file)
        dialogRenameFileBinding.tilName.editText?.setText(file.fileName)
        dialogRenameFileBinding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_renameCancel")
            dialogRename.dismiss()
        }
        dialogRenameFileBinding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_renameOkay")
            val text = dialogRenameFileBinding.tilName.editText?.text.toString()
            // A name made only of spaces is rejected with a toast and the dialog stays open, but a
            // name that is not blank is used exactly as typed, including any surrounding spaces.
            if (text.trim().isEmpty()) {
                Toast.makeText(this, R.string.please_enter_a_valid_filename, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            // The old name is kept before fileName is overwritten because it is needed to locate
            // the name inside filePath.
            val oldName = file.fileName
            // The file on disk gets the name as typed, the same name the model keeps below.
            Util.renameFile(this, file, text)
            file.fileName = text
            // The stored path is derived by putting the new name in place of the last occurrence
            // of the old name within the path string.
            val nameIndex = file.filePath.lastIndexOf(oldName)
            // For example, old name "report.pdf" in "/storage/docs/report.pdf" is found at index
            // 14, and replacing indices 14 to 24 with "notes.pdf" gives "/storage/docs/notes.pdf";
            // if the old name is not in the path, filePath is left unchanged.
            if (nameIndex >= 0) file.filePath = file.filePath.replaceRange(nameIndex, nameIndex + oldName.length, text)
            // Saves the renamed model through addToFavorite, so the stored favorite carries the
            // new name and path.
            viewModel.addToFavorite(file)
            dialogRename.dismiss()
        }
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_rename")
        dialogRename.show()
    }

    /**
     * Confirmation dialog for deleting a file; "No" just closes it.
     */
    private fun showDeleteDialog(position: Int, file: FileModel) {
        val dialogDeleteBinding = DialogDeleteBinding.inflate(layoutInflater)
        dialogDelete = MaterialAlertDialogBuilder(this)
            .setView(dialogDeleteBinding.root)
            .setCancelable(true)
            .create()
        dialogDelete.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogDeleteBinding.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_deleteNo")
            dialogDelete.dismiss()
        }
        // On confirm, removes the favorite entry, asks the view model to delete the file's record,
        // and then deletes the file through Util, in that order.
        dialogDeleteBinding.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("FavoriteFiles_deleteYes")
            viewModel.removeFromFavorite(file)
            viewModel.deleteFile(file)
            Util.deleteFile(this, file)
            dialogDelete.dismiss()
        }
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_delete")
        dialogDelete.show()
    }

    /**
     * Dismisses each dialog that was ever created, so a dialog still on screen does not outlive
     * the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("FavoriteFiles_onDestroy")
        if (::dialogMoreOptions.isInitialized) {
            dialogMoreOptions.dismiss()
        }
        if (::dialogPassword.isInitialized) {
            dialogPassword.dismiss()
        }
        if (::dialogRename.isInitialized) {
            dialogRename.dismiss()
        }
        if (::dialogDelete.isInitialized) {
            dialogDelete.dismiss()
        }
    }
}
