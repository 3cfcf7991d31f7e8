/*
 * Shows the stored files of one document type, picked by the "fileTypeKey" intent extra, and lets
 * the user open, favorite, share, rename or delete them. Rows come from the view model's
 * previousFiles LiveData; previousFileObserver maps them to FileModel, keeps those whose mimeType
 * fits the type, and refills allFiles, the list the adapter shows. Adapter callbacks lead to
 * openFile, which stores the chosen file in the shared Util.file and starts a viewer, either at
 * once or through AdLoadingActivity, whose result callback then starts the viewer. The adapter
 * click listener is detached on each tap and attached again by setupListeners, which runs from
 * onResume and whenever a dialog closes. Util.clickCount is shared state counting opens across
 * screens.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityFilesBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogDeleteBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogMoreOptionsBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogRenameBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.filedetails.FileDetailsActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.data.Type
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.viewmodel.FileViewModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.EditTextActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.FilesViewActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview.PdfViewActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.app.glow.ui.adLoading.AdLoadingActivity
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selrizo.document_reader_lib.xs.constant.MainConstant

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Hilt injects this activity through the Hilt_FilesActivity base class, and the annotation
 * argument gives AppCompatActivity as the class that base extends.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class FilesActivity : Hilt_FilesActivity(), FileAdapter.OnFileClickListener {
    /**
     * Inflated lazily on first use, which is setContentView in onCreate, so every later binding
     * access sees the same view tree.
     */
    private val binding: ActivityFilesBinding by lazy {
        ActivityFilesBinding.inflate(layoutInflater)
    }

    /**
     * Obtained with viewModels(), so the same FileViewModel instance survives configuration
     * changes.
     */
    internal val viewModel: FileViewModel by viewModels()
    private val adapterFiles: FileAdapter by lazy { FileAdapter() }
    /**
     * Time of the last accepted tap, in epoch milliseconds; 0 lets the very first tap through.
     */
    private var lastClickedAt = 0L
    /**
     * The dialog fields hold the latest instance of each dialog, so their listeners and onDestroy
     * can dismiss them.
     */
    private var dialogMoreOptions: Dialog? = null
    private var dialogPassword: Dialog? = null
    private var dialogRename: Dialog? = null
    private var dialogDelete: Dialog? = null
    /**
     * One list instance, handed to the adapter once in setupViews and then cleared and refilled in
     * place by the observer.
     */
    private val allFiles = ArrayList<FileModel>()
    private var type = Type.PDF
    /**
     * Minimum gap in milliseconds between two accepted taps in onFileClick.
     */
    private val debounceInterval = 500L
    private var isFirstTime = true

    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started. Each callback ignores the result code, so the viewer
     * opens after the ad screen returns, however it finished.
     */
    private val launcherPdf: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        startActivity(Intent(this, PdfViewActivity::class.java))
    }

    private val launcherText: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        startActivity(Intent(this, EditTextActivity::class.java))
    }

    private val launcherFiles: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The file is not passed back through the ad screen; it is read again from Util.file,
        // which openFile set before launching it.
        val fileEntity = Util.file
        if (fileEntity != null) {
            val intent = Intent(this, FilesViewActivity::class.java).apply {
                action = "android.intent.action.VIEW"
                putExtra("name", fileEntity.fileName)
                putExtra("fromConverterApp", true)
                // Recomputes the same fileType string that the direct branch of openFile builds,
                // so both routes send identical extras.
                putExtra("fileType", "${MainConstant.getFileType(fileEntity.filePath)}")
                putExtra("fromAppActivity", true)
                putExtra("path", fileEntity.filePath)
            }
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, so the insets listener below pads llcFiles by
        // the bar sizes to keep the list and toolbar clear of them.
        enableEdgeToEdge()
        // The locale is loaded before setContentView so that the strings inflated into the layout
        // use it.
        Util.loadLocale(this)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.llcFiles) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // initVars must run before setupViews, because setupViews reads type to choose the toolbar
        // title.
        initVars()
        setupViews()
    }

    /**
     * Runs on every return to this screen, for example after a viewer is closed, which re-attaches
     * the click listener that a tap detached.
     */
    override fun onResume() {
        super.onResume()
        setupListeners()
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // The back icon removes its own listener on the first tap so a fast second tap does
        // nothing; the next setupListeners call restores it.
        binding.acivBack.setOnClickListener {
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
        adapterFiles.setOnFileClickListener(this)
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("Files_onCreate")
        isFirstTime = true
        // A missing extra falls back to PDF, so the screen always has a type.
        type = intent.getParcelableExtra<Type>("fileTypeKey") ?: Type.PDF
        allFiles.clear()

        // Observing with this activity as owner means updates arrive only while it is at least
        // started and stop when it is destroyed.
        viewModel.previousFiles.observe(this, previousFileObserver)
    }

    private fun setupViews() {
        // Any type other than the five named ones, that is PDF, gets the PDF title.
        binding.tbFiles.title = when (type) {
            Type.WORD -> getString(R.string.word_files)
            Type.EXCEL -> getString(R.string.excel_files)
            Type.PPT -> getString(R.string.power_point_files)
            Type.TEXT -> getString(R.string.text_files)
            Type.ZIP -> getString(R.string.zip_files)
            else -> getString(R.string.pdf_files)
        }

        adapterFiles.submitList(allFiles)
        binding.rvRecentFiles.apply {
            setHasFixedSize(true)
            // With no item animator, the full refresh from notifyDataSetChanged redraws without
            // change animations.
            itemAnimator = null
            adapter = adapterFiles
            layoutManager = LinearLayoutManager(this@FilesActivity)
        }
    }

    /**
     * Taps are accepted only when more than debounceInterval ms have passed: a tap at 1000
     * followed by one at 1300 is dropped (300 is not over 500), while one at 1501 is accepted
     * (501). An accepted tap also detaches the listener until setupListeners runs again.
     */
    override fun onFileClick(position: Int, fileEntity: FileModel) {
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastClickedAt > debounceInterval) {
            lastClickedAt = currentTime
            adapterFiles.setOnFileClickListener(null)
            openFile(fileEntity)
        }
    }

    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("Files_favorite")
        // An isFavorite of 0 means the file is not a favorite yet, so it is added; any other value
        // removes it.
        if (fileEntity.isFavorite == 0) {
            viewModel.addFavorite(fileEntity)
        } else {
            viewModel.deleteFavorite(fileEntity)
        }
    }

    /**
     * Row taps are detached while the options dialog is open, and its dismiss listener calls
     * setupListeners to attach them again.
     */
    override fun onMoreClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("Files_more")
        adapterFiles.setOnFileClickListener(null)
        val binding = DialogMoreOptionsBinding.inflate(layoutInflater)
        dialogMoreOptions =
            MaterialAlertDialogBuilder(this@FilesActivity).setView(binding.root).setCancelable(true).create()
        dialogMoreOptions?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.apply {
                // The open entry is hidden for ZIP because openFile returns without opening
                // anything for that type.
                llcOpenFile.isVisible = type != Type.ZIP
                actvFileName.text = fileEntity.fileName
                when (type) {
                    Type.WORD -> Glide.with(this@FilesActivity).load(R.drawable.ic_word)
                        .into(acivFile)

                    Type.EXCEL -> Glide.with(this@FilesActivity).load(R.drawable.ic_excel)
                        .into(acivFile)

                    Type.PPT -> Glide.with(this@FilesActivity).load(R.drawable.ic_power_point)
                        .into(acivFile)

                    Type.TEXT -> Glide.with(this@FilesActivity).load(R.drawable.ic_text)
                        .into(acivFile)

                    Type.ZIP -> Glide.with(this@FilesActivity).load(R.drawable.ic_pdf_compressor)
                        .into(acivFile)

                    else -> Glide.with(this@FilesActivity).load(R.drawable.ic_pdf).into(acivFile)
                }

                llcOpenFile.setOnClickListener {
                    dialogMoreOptions?.dismiss()
                    openFile(fileEntity)
                }

                llcDetails.setOnClickListener {
                    PdfReaderApp.sendFirebaseEvent("Files_details")
                    dialogMoreOptions?.dismiss()
                    // The details screen gets no file in its intent; Util.file carries it.
                    Util.file = fileEntity
                    Intent(this@FilesActivity, FileDetailsActivity::class.java).let {
                        startActivity(it)
                    }
                }

                llcEditFile.setOnClickListener {
                    dialogMoreOptions?.dismiss()
                    PdfReaderApp.sendFirebaseEvent("Files_edit")
                    Toast.makeText(this@FilesActivity, R.string.edit_file, Toast.LENGTH_SHORT).show()
                }

                llcShareFile.setOnClickListener {
                    dialogMoreOptions?.dismiss()
                    shareFile(fileEntity)
                }

                llcRenameFile.setOnClickListener {
                    dialogMoreOptions?.dismiss()
                    showRenameDialog(fileEntity)
                }

                llcDeleteFile.setOnClickListener {
                    dialogMoreOptions?.dismiss()
                    showDeleteDialog(fileEntity)
                }
            }
            show()
            setOnDismissListener { setupListeners() }
        }
    }

    /**
     * ZIP files and files with a blank uri open nothing, so the listener that onFileClick detached
     * is put back at once. Any other file keeps the listener detached until onResume.
     */
    private fun openFile(fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("Files_open")
        if (type == Type.ZIP || fileEntity.uri.trim() == "") {
            adapterFiles.setOnFileClickListener(this)
            return
        }

        Util.file = fileEntity
        // Every fourth open goes through an interstitial ad for non-premium users
        when (type) {
            Type.TEXT -> {
                // With clickCount at 0, 4 or 8 the ad route is taken; at 1, 2 or 3 the editor
                // starts directly. Both routes add one to the count.
                if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this, "isPremiumMember", false) && type != Type.ZIP) {
                val intent = Intent(this, AdLoadingActivity::class.java).apply {
                    putExtra("adId", getString(R.string.interstitial_ad_id))
                }
                launcherText.launch(intent)
                Util.clickCount++
            } else {
                startActivity(Intent(this@FilesActivity, EditTextActivity::class.java))
                Util.clickCount++
            }}

            Type.PDF -> {
                // A password-protected PDF skips the ad check and the count here; the count is
                // raised only once a password is submitted.
                if (!Util.isPasswordProtected(fileEntity)) {
                    if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this, "isPremiumMember", false) && type != Type.ZIP) {
                        val intent = Intent(this, AdLoadingActivity::class.java).apply {
                            putExtra("adId", getString(R.string.interstitial_ad_id))
                        }
                        launcherPdf.launch(intent)
                        Util.clickCount++
                    } else {
                        startActivity(Intent(this@FilesActivity, PdfViewActivity::class.java))
                        Util.clickCount++
                    }
                } else {
                    showEnterPasswordDialog()
                }
            }

            else -> {
                // The file type string computed from filePath becomes the receiver of this block
                // and is read back as this@with for the fileType extra.
                with(
                    MainConstant.getFileType(fileEntity.filePath)
                ) {
                    if (Util.clickCount % 4 == 0 && !PdfPrefs.getBoolean(this@FilesActivity, "isPremiumMember", false) && type != Type.ZIP) {
                        val intent =
                            Intent(this@FilesActivity, AdLoadingActivity::class.java).apply {
                                putExtra("adId", getString(R.string.interstitial_ad_id))
                            }
                        launcherFiles.launch(intent)
                        Util.clickCount++
                    } else {
                        Intent(this@FilesActivity, FilesViewActivity::class.java).apply {
                            action = "android.intent.action.VIEW"
                            putExtra("name", fileEntity.fileName)
                            putExtra("fromConverterApp", true)
                            putExtra("fileType", "${this@with}")
                            putExtra("fromAppActivity", true)
                            putExtra("path", fileEntity.filePath)
                        }.let {
                            startActivity(it)
                            Util.clickCount++
                        }

                    }
                }
            }
        }
    }

    /**
     * The entered password goes to PdfViewActivity as the "passwordKey" extra; the file itself is
     * not in the intent and is carried only by Util.file, set in openFile.
     */
    private fun showEnterPasswordDialog() {
        val binding = DialogEnterPasswordBinding.inflate(layoutInflater)
        dialogPassword =
            MaterialAlertDialogBuilder(this@FilesActivity).setView(binding.root).setCancelable(true).create()
        dialogPassword?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.apply {
                actvTitle.text = getString(R.string.enter_password)
                acbCancel.setOnClickListener {
                    PdfReaderApp.sendFirebaseEvent("Files_passwordCancel")
                    dialogPassword?.dismiss()
                }
                acbOkay.setOnClickListener {
                    PdfReaderApp.sendFirebaseEvent("Files_passwordYes")
                    // Input is trimmed before the check, so a password made only of spaces counts
                    // as empty and keeps the dialog open with a toast.
                    val password = tilPassword.editText?.text.toString().trim()
                    if (password.isEmpty()) {
                        Toast.makeText(
                            this@FilesActivity, getString(R.string.enter_password), Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    dialogPassword?.dismiss()
                    Intent(this@FilesActivity, PdfViewActivity::class.java).apply {
                        putExtra("passwordKey", password)
                    }.let {
                        startActivity(it)
                        Util.clickCount++
                    }

                }
            }
            PdfReaderApp.sendFirebaseEvent("Files_password")
            show()
            setOnDismissListener { setupListeners() }
        }
    }

    /**
     * FileProvider.getUriForFile needs this authority to match a provider declared by the app and
     * the file to lie under its configured paths, or it throws IllegalArgumentException.
     */
    private fun shareFile(file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("Files_share")
        val shareFile = File(file.filePath)
        val fileUri = FileProvider.getUriForFile(
            this@FilesActivity,
            "com.elvibex.pdfreader.pdfviewer.imagetopdf.provider",
            shareFile
        )
        Intent().apply {
            action = Intent.ACTION_SEND
            // Inside apply, a bare type would mean Intent.type, so the activity's field is named
            // with this@FilesActivity. The when lists all six Type values, so it needs no else
            // branch.
            type = when (this@FilesActivity.type) {
                Type.WORD -> "application/msword"
                Type.EXCEL -> "application/vnd.ms-excel"
                Type.PPT -> "application/vnd.ms-powerpoint"
                Type.TEXT -> "text/plain"
                Type.ZIP -> "application/zip"
                Type.PDF -> "application/pdf"
            }
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }.let {
            startActivity(Intent.createChooser(it, getString(R.string.share_file)))
        }
    }

    private fun showRenameDialog(fileEntity: FileModel) {
        val binding = DialogRenameBinding.inflate(layoutInflater)
        dialogRename =
            MaterialAlertDialogBuilder(this@FilesActivity).setView(binding.root).setCancelable(true).create()
        dialogRename?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            binding.apply {
                actvTitle.text = getString(R.string.rename_file)
                tilName.editText?.setText(fileEntity.fileName)
                acbCancel.setOnClickListener {
                    PdfReaderApp.sendFirebaseEvent("Files_renameCancel")
                    dialogRename?.dismiss()
                }

                acbOkay.setOnClickListener {
                    PdfReaderApp.sendFirebaseEvent("Files_renameOkay")
                    // Only the emptiness check trims the input; the name is used exactly as typed,
                    // spaces included.
                    val fileName = tilName.editText?.text.toString()
                    if (fileName.trim().isEmpty()) {
                        Toast.makeText(
                            this@FilesActivity, R.string.please_enter_a_valid_filename, Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    dialogRename?.dismiss()
                    // The update runs on the IO dispatcher in a new scope that cancels itself when
                    // its work ends. For /docs/a.pdf renamed to "b.pdf", newFile is /docs/b.pdf
                    // and the record is updated with that name and path. If the name is unchanged,
                    // the paths match and updateFile is skipped, but Util.renameFile is still
                    // called.
                    CoroutineScope(Dispatchers.IO).launch {
                        val oldFile = File(fileEntity.filePath)
                        val newFile = File(oldFile.parentFile, fileName)

                        if (oldFile.absolutePath != newFile.absolutePath) {
                            viewModel.updateFile(
                                fileEntity.copy(
                                    fileName = fileName, filePath = newFile.absolutePath
                                )
                            )
                        }
                        Util.renameFile(this@FilesActivity, fileEntity, fileName)
                        this.cancel()
                    }
                }
            }
            PdfReaderApp.sendFirebaseEvent("Files_rename")
            show()
            setOnDismissListener { setupListeners() }
        }
    }

    private fun showDeleteDialog(fileEntity: FileModel) {
        val binding = DialogDeleteBinding.inflate(layoutInflater)
        dialogDelete =
            MaterialAlertDialogBuilder(this@FilesActivity).setView(binding.root).setCancelable(true).create()
        dialogDelete?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.apply {
                acbNo.setOnClickListener {
                    PdfReaderApp.sendFirebaseEvent("Files_deleteNo")
                    dialogDelete?.dismiss()
                }
                acbYes.setOnClickListener {
                    PdfReaderApp.sendFirebaseEvent("Files_deleteYes")
                    dialogDelete?.dismiss()
                    // The record is deleted through the view model before Util.deleteFile is
                    // called, both on the IO dispatcher, in a scope that cancels itself
                    // afterwards.
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.deleteFile(fileEntity)
                        Util.deleteFile(this@FilesActivity, fileEntity)
                        this.cancel()
                    }
                }
            }
            PdfReaderApp.sendFirebaseEvent("Files_delete")
            show()
            setOnDismissListener { setupListeners() }
        }
    }

    /**
     * LiveData calls this observer on the main thread, so allFiles and the views are changed
     * there. Each FileEntity is mapped field by field to a FileModel whose last argument is false.
     * The whole list is rebuilt on each update.
     */
    private val previousFileObserver = Observer<List<FileEntity>> { files ->
        allFiles.clear()
        files.map { fileEntity ->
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
        }.run {
            val files = ArrayList<FileModel>()
            // Matching is by exact string, either a full MIME type or a short extension-like
            // value. For WORD, "application/msword" and "docx" pass, but any other string, "doc"
            // among them, does not.
            when (type) {
                Type.WORD -> {
                    files.addAll(this.filter { it.mimeType == "application/msword" || it.mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document"  || it.mimeType == "docx" })
                }

                Type.EXCEL -> {
                    files.addAll(this.filter { it.mimeType == "application/vnd.ms-excel" || it.mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" || it.mimeType == "xls" || it.mimeType == "xlsx" })
                }

                Type.PPT -> {
                    files.addAll(this.filter { it.mimeType == "application/vnd.ms-powerpoint" || it.mimeType == "ppt" || it.mimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation" })
                }

                Type.TEXT -> {
                    files.addAll(this.filter { it.mimeType == "text/plain" || it.mimeType == "txt" })
                }

                Type.ZIP -> {
                    files.addAll(this.filter { it.mimeType == "application/zip" || it.mimeType == "zip" })
                }

                else -> {
                    files.addAll(this.filter { it.mimeType == "application/pdf" || it.mimeType == "pdf" })
                }
            }
            Log.e(
                "Testing",
                "Previous: FilesSize -> ${files.size}\n Thread -> ${Thread.currentThread().name}"
            )
            allFiles.addAll(files)
        }
        // The adapter already holds this same list instance, so it is submitted again and
        // notifyDataSetChanged is called so the changed contents are drawn.
        adapterFiles.submitList(allFiles)
        adapterFiles.notifyDataSetChanged()
        // The loading view is hidden after the first delivery, and the empty view is shown only
        // when no file of this type was found.
        binding.llcLoading.isGone = true
        binding.llcEmpty.isVisible = allFiles.isEmpty()
        // isFirstTime stays true until the first non-empty list arrives.
        if (!allFiles.isEmpty() && isFirstTime) isFirstTime = false
    }

    /**
     * Enabled from creation, this callback takes over system back handling, so back always logs
     * the event and finishes this activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("Files_back")
            finish()
        }
    }

    /**
     * Each dialog that was created is dismissed so that no dialog window outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("Files_onDestroy")
        dialogMoreOptions?.dismiss()
        dialogPassword?.dismiss()
        dialogRename?.dismiss()
        dialogDelete?.dismiss()
    }
}
