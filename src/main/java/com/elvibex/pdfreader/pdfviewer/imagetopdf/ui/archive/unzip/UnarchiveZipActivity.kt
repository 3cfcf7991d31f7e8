/*
 * Lists the zip files held by PdfViewModel and extracts a chosen archive into its own folder on
 * external storage. onCreate sets up the screen, and initVars subscribes to filesList, keeping
 * only zip entries and building the dialogs. A tap opens the confirm dialog, and "yes" runs
 * unpackZip. That method shows dialogLoading on the main thread and copies each entry on an IO
 * coroutine. It then switches back to Main to dismiss the dialog and call getAllFiles, which
 * pushes a fresh list through the same observer.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.unzip

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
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
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityUnarchiveZipBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogConfirmConvertBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The annotation makes Hilt generate Hilt_UnarchiveZipActivity on top of AppCompatActivity, and
 * the class extends that base so injection is in place before viewModels() resolves PdfViewModel.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class UnarchiveZipActivity : Hilt_UnarchiveZipActivity(), FileAdapter.OnFileClickListener {
    private val binding by lazy { ActivityUnarchiveZipBinding.inflate(layoutInflater) }
    private val adapter by lazy { FileAdapter(false) }
    val viewModel: PdfViewModel by viewModels()
    /**
     * One binding backs the confirm dialog for every file, so each call to onFileClick overwrites
     * its texts and replaces its button listeners with ones bound to the newly tapped file.
     */
    private val dialogConfirmBinding by lazy { DialogConfirmConvertBinding.inflate(layoutInflater) }
    private var dialogConfirm: Dialog? = null
    var dialogLoading: Dialog? = null
    private var dialogMoreOptions: Dialog? = null
    private var dialogRename: Dialog? = null
    private var dialogDelete: Dialog? = null
    private var adapterSavedState: Parcelable? = null
    private var isFirstTime = true

    /**
     * The callback is enabled from construction, so every system back press while it is registered
     * logs the event and finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("UnarchiveZip_back")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Because enableEdgeToEdge lets content draw under the system bars, the root layout is
        // padded by their insets; the insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcUnarchiveZip) { viewOption, windowInset ->
            val inset = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
            viewOption.setPadding(
                inset.left, inset.top, inset.right, inset.bottom
            )
            windowInset
        }
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are set on every resume, which also restores the back icon's click listener
        // after it has cleared itself.
        setupListeners()
    }

    private fun initVars() {
        isFirstTime = true
        PdfReaderApp.sendFirebaseEvent("UnarchiveZip_onCreate")
        // Each emission maps every entity to a FileModel with false as the last argument, then
        // keeps only items whose mimeType is "application/zip" or "zip". For example, a list
        // holding one PDF and one zip renders a single row.
        viewModel.filesList.observe(this) {
            val files = it.map { entity ->
                FileModel(
                    entity.id, entity.image, entity.fileName, entity.uri,
                    entity.dateTime, entity.fileSize, entity.isFavorite,
                    entity.path, entity.password, entity.mimeType, entity.filePath,
                    entity.isLocked, false
                )
            }.filter { entity -> entity.mimeType == "application/zip" || entity.mimeType == "zip" }

            if (files.isNotEmpty() && isFirstTime) {
                isFirstTime = false
            }

            adapter.submitList(files)
            adapter.notifyDataSetChanged()
            // The loading view is hidden on the first emission, and the empty view appears only
            // when the filtered list has no items.
            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility =
                if (files.isNotEmpty()) View.GONE else View.VISIBLE
            // The saved layout state is reapplied only when it differs from the layout manager's
            // current state.
            if (adapterSavedState != binding.rvFiles.layoutManager?.onSaveInstanceState()) {
                binding.rvFiles.layoutManager?.onRestoreInstanceState(adapterSavedState)
            }
        }

        // The confirm dialog can be cancelled. The loading dialog cannot, so the user cannot
        // dismiss it while extraction runs; only code dismisses it.
        dialogConfirm = MaterialAlertDialogBuilder(this).setView(dialogConfirmBinding.root)
            .setCancelable(true)
            .create()
        dialogConfirm?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogView = DialogLoadingBinding.inflate(layoutInflater)
        dialogLoading = MaterialAlertDialogBuilder(this).setView(dialogView.root).setCancelable(false).create()
        dialogLoading?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogView.actvMessage.text = getString(R.string.please_wait)
    }

    private fun setupViews() {
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.acivBack.setOnClickListener {
            // Removing its own listener before dispatching means a quick double tap produces only
            // one back press.
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
        adapter.setOnFileClickListener(this)
    }

    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("UnarchiveZip_fileSelected")
        dialogConfirm?.show()
        dialogConfirmBinding.actvTitle.text = fileEntity.fileName
        dialogConfirmBinding.actvDescription.text =
            getString(R.string.are_you_sure_you_want_to_unzip_this_file)
        dialogConfirmBinding.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("UnarchiveZip_confirmNo")
            dialogConfirm?.dismiss()
        }
        dialogConfirmBinding.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("UnarchiveZip_confirmYes")
            dialogConfirm?.dismiss()
            // This try covers only the synchronous part of unpackZip, which shows the dialog and
            // launches the coroutine. Failures during extraction are caught inside the coroutine
            // itself.
            try {
                unpackZip(fileEntity)
            } catch (e: Exception) {
                Log.e("Testing", "unzipFile: ${e.message}", e)
                dialogLoading?.dismiss()
                Toast.makeText(this, R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {

    }

    override fun onMoreClick(position: Int, fileEntity: FileModel) {

    }

    /**
     * The archive is read from file.filePath and written under "<external storage>/Pdf
     * Reader/Unzip Files/<name>", where every ".zip" is removed from the file name. For example,
     * "report.zip" extracts into ".../Unzip Files/report".
     */
    private fun unpackZip(file: FileModel) {
        dialogLoading?.show()
        CoroutineScope(Dispatchers.IO).launch {
            var zs: ZipInputStream? = null
            try {
                // Get the root directory of external storage
                val externalStorageDir = Environment.getExternalStorageDirectory().absolutePath

                // Base folder for extracted archives
                val unzipRootDirectory = File(externalStorageDir, "Pdf Reader/Unzip Files")


                // Create a folder with the zip file name to store the extracted files
                val zipFileName = file.fileName.replace(".zip", "")
                val directory = File(unzipRootDirectory, zipFileName)
                directory.mkdir()
                directory.mkdirs()

                zs = ZipInputStream(BufferedInputStream(FileInputStream(file.filePath)))
                var zipEntry: ZipEntry?
                var temp: String
                var fout: FileOutputStream?
                var read: Int
                // Entry data is streamed through a 1024-byte buffer, so the memory used does not
                // depend on entry size.
                val buffer = ByteArray(1024)

                // Iterate through zip entries
                zipEntry = zs.nextEntry
                while (zipEntry != null) {
                    // Combine path with file name
                    temp = "${directory.absolutePath}/${zipEntry.name}"
                    val target = File(temp)
                    // Skip entries that would be written outside the target folder
                    if (!target.canonicalPath.startsWith(directory.canonicalPath + File.separator)) {
                        zs.closeEntry()
                        zipEntry = zs.nextEntry
                        continue
                    }
                    // Directory entries are created directly. File entries get their parent
                    // folders from validateDirectories, because an archive may list a file before,
                    // or without, its folder entry.
                    if (zipEntry.isDirectory) {
                        target.mkdirs()
                    } else {
                        // Make sure the parent directories exist
                        validateDirectories(temp)
                        // Using temp as the output file path
                        fout = FileOutputStream(temp)

                        // The finally block closes the output file even when a read or write
                        // throws, before the exception reaches the outer catch blocks.
                        try {
                            read = zs.read(buffer)
                            while (read != -1) {
                                fout.write(buffer, 0, read)
                                read = zs.read(buffer)
                            }
                        } finally {
                            fout.close()
                        }
                    }

                    // Every entry that passes the path check is reported to the media store,
                    // directory entries included.
                    zs.closeEntry()

                    // Notify media store
                    Util.notifyMediaStoreAboutFileAdded(this@UnarchiveZipActivity, temp)

                    zipEntry = zs.nextEntry
                }

                zs.close()

                // UI work must run on the main thread. getAllFiles updates filesList, so the
                // observer in initVars runs again and refreshes the list.
                withContext(Dispatchers.Main) {
                    dialogLoading?.dismiss()
                    viewModel.getAllFiles(this@UnarchiveZipActivity)
                    Toast.makeText(
                        this@UnarchiveZipActivity,
                        R.string.files_extracted_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: IOException) {
                // All three catch blocks do the same thing: log the error, dismiss the loading
                // dialog and show the generic error toast.
                Log.e("Testing", "unzipFile: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    dialogLoading?.dismiss()
                    Toast.makeText(
                        this@UnarchiveZipActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: IllegalArgumentException) {
                Log.e("Testing", "unzipFile: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    dialogLoading?.dismiss()
                    Toast.makeText(
                        this@UnarchiveZipActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                Log.e("Testing", "unzipFile: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    dialogLoading?.dismiss()
                    Toast.makeText(
                        this@UnarchiveZipActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                // The finally block runs on success and failure alike. It closes the stream again,
                // which has no effect if the stream is already closed, makes sure the loading
                // dialog is gone, and then cancels this coroutine's scope.
                zs?.close()
                withContext(Dispatchers.Main) {
                    dialogLoading?.dismiss()
                }
                cancel()
            }
        }
    }

    /**
     * The last "/" segment is taken as the file name, and the text before its last occurrence is
     * used as the parent path. For example, ".../report/img/a.png" gives ".../report/img/", which
     * is created if it does not exist yet.
     */
    fun validateDirectories(path: String) {
        val lastItemPref = path.split("/").last()
        val pathPref = path.substringBeforeLast(lastItemPref)
        val dir = File(pathPref)

        if (!dir.exists()) {
            dir.mkdir()
            dir.mkdirs()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("UnarchiveZip_onDestroy")
        // Each dialog is dismissed so that none stays attached to the window of the destroyed
        // activity.
        dialogConfirm?.dismiss()
        dialogLoading?.dismiss()
        dialogMoreOptions?.dismiss()
        dialogRename?.dismiss()
        dialogDelete?.dismiss()
    }
}
