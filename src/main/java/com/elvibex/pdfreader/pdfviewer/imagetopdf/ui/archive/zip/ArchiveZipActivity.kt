/*
 * Lets the user pick stored files from a list and pack the chosen ones into one zip archive under
 * external storage. PdfViewModel's filesList fills the files list, MergeAdapter shows it and
 * reports taps back through onMergeClick, and the selection lives both in each FileModel's
 * isSelected flag and in selectedFiles, which selectFile, onCheckedChanged and zip keep in step.
 * Tapping acbZip opens a name dialog whose OK button calls zip. zip writes the archive on an IO
 * coroutine behind the non-cancelable loading dialog, then on the main thread clears the
 * selection, reloads the files and reports the result.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.zip

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityArchiveZipBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogRenameBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf.adapter.MergeAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt generates Hilt_ArchiveZipActivity as the real superclass, which is what lets viewModels()
 * supply an injected PdfViewModel.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ArchiveZipActivity : Hilt_ArchiveZipActivity(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener, MergeAdapter.OnMergeClickListener {
    /**
     * Inflated lazily on first use, which is setContentView in onCreate; every later binding
     * access reuses the same views.
     */
    private val binding by lazy { ActivityArchiveZipBinding.inflate(layoutInflater) }
    /**
     * Created once in initVars and shown by zip, so zip must not run before initVars has run.
     */
    lateinit var dialogLoading: Dialog
    private lateinit var dialogName: Dialog
    private val adapter by lazy { MergeAdapter() }
    val viewModel: PdfViewModel by viewModels()

    /**
     * Holds every listed file; selectedFiles holds references to the same FileModel objects, so
     * flipping isSelected on one is seen through both lists.
     */
    val files = ArrayList<FileModel>()
    private val selectedFiles = ArrayList<FileModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Runs before setContentView, so the layout inflates after the locale is applied.
        Util.loadLocale(this)
        setContentView(binding.root)
        // With edge-to-edge the content draws under the status and navigation bars; padding the
        // root by their insets keeps controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcArchiveZip) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached on every resume, which restores the back arrow's click listener
        // after it clears itself on a tap.
        setupListeners()
    }

    /**
     * Gates the filesList observer so that only one emission refreshes the list; nothing shown
     * sets it back to true.
     */
    private var updateList = true

    private fun initVars() {
        isFirstTime = true
        PdfReaderApp.sendFirebaseEvent("ArchiveZip_onCreate")
        updateList = true
        viewModel.filesList.observe(this) {
            val currentFiles = it.map { fileEntity ->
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
            }
            if (updateList) {
                updateList = false

                // lifecycleScope runs on the main thread, so files is only changed there and the
                // withContext below does not switch threads.
                lifecycleScope.launch {
                    files.clear()
                    files.addAll(currentFiles)
                    if (files.isNotEmpty()) {
                        if (isFirstTime) {
                            isFirstTime = false
                        }
                    }
                    // Clears any leftover selection so a refreshed list starts with nothing
                    // picked.
                    files.forEach { it.isSelected = false }
                    withContext(Dispatchers.Main) {
                        adapter.submitList(files)
                        adapter.notifyDataSetChanged()
                        binding.llcLoading.visibility = View.GONE
                        // With zero files, llcEmpty is shown and the select-all box is hidden, so
                        // nothing can be selected.
                        binding.llcEmpty.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
                        binding.cbSelectAll.visibility =
                            if (files.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        DialogLoadingBinding.inflate(layoutInflater).apply {
            dialogLoading =
                MaterialAlertDialogBuilder(this@ArchiveZipActivity).setView(this.root)
                    .setCancelable(false)
                    .create()
            // A transparent window background lets the inflated layout's own shape show instead of
            // the dialog's default card.
            dialogLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            actvMessage.text = getString(R.string.please_wait)
        }
    }

    var isFirstTime = true

    private fun setupViews() {
        binding.actvTitle.text = getString(R.string.archive_zip)
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.acivBack.setOnClickListener {
            // Removes itself before dispatching so a double tap cannot trigger a second back
            // press; onResume puts it back.
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
        binding.cbSelectAll.setOnCheckedChangeListener(this)
        binding.acbZip.setOnClickListener(this)
        adapter.setOnMergeClickListener(this)
    }

    override fun onMergeClick(position: Int, file: FileModel) {
        selectFile(position, file)
    }

    private fun selectFile(position: Int, file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("ArchiveZip_fileSelected")
        // Toggles the flag and mirrors it into selectedFiles, so tapping a row twice adds and then
        // removes the same object.
        file.isSelected = !file.isSelected
        if (file.isSelected) {
            selectedFiles.add(file)
        } else {
            selectedFiles.remove(file)
        }
        Log.i("Testing", "onMergeClick: $file is added -> $selectedFiles")
        adapter.notifyItemChanged(position)
        // The label counts selectedFiles, e.g. three picked rows give the zip string, then "(3 ",
        // the files string and ")".
        binding.acbZip.text = "${getString(R.string.zip)} (${selectedFiles.size} ${getString(R.string.files)})"
        // acbZip is hidden whenever the selection is empty, so this button never reaches zip with
        // no files picked.
        binding.acbZip.visibility = if (selectedFiles.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PdfReaderApp.sendFirebaseEvent("ArchiveZip_selectAll")
        if (isChecked) {
            // Select all replaces selectedFiles with every file rather than appending, so rows
            // already picked are not added twice.
            files.forEach { it.isSelected = true }
            selectedFiles.clear()
            selectedFiles.addAll(files)
        } else {
            files.forEach { it.isSelected = false }
            selectedFiles.clear()
        }
        adapter.notifyDataSetChanged()
        binding.acbZip.text = "${getString(R.string.zip)} (${selectedFiles.size} ${getString(R.string.files)})"
        binding.acbZip.visibility = if (selectedFiles.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Enabled from the start, so every back press, including the one from acivBack, logs an event
     * and finishes the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("ArchiveZip_back")
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.acbZip -> {
                showNameDialog()
            }
        }
    }

    private fun showNameDialog() {
        DialogRenameBinding.inflate(layoutInflater).apply {
            dialogName =
                MaterialAlertDialogBuilder(this@ArchiveZipActivity).setView(this.root)
                    .setCancelable(false)
                    .create()
            dialogName.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            acbCancel.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("ArchiveZip_nameCancel")
                dialogName.dismiss()
            }
            acbOkay.setOnClickListener {
                PdfReaderApp.sendFirebaseEvent("ArchiveZip_nameOkay")
                // Input that is empty after trimming, such as "   ", is rejected with a toast and
                // the dialog stays open.
                val fileName = tilName.editText?.text.toString().trim()
                if (fileName.isEmpty()) {
                    Toast.makeText(
                        this@ArchiveZipActivity,
                        R.string.please_enter_a_valid_filename,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                dialogName.dismiss()
                // This catch only sees exceptions thrown before zip launches its coroutine, such
                // as from showing the loading dialog; failures while writing are handled inside
                // zip.
                try {
                    zip(fileName)
                } catch (e: Exception) {
                    Log.e("Testing", "showNameDialog: ${e.message}", e)
                    files.forEach { it.isSelected = false }
                    selectedFiles.clear()
                    adapter.notifyDataSetChanged()
                    dialogLoading.dismiss()
                    Toast.makeText(
                        this@ArchiveZipActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            dialogName.show()
        }
    }

    fun zip(fileName: String) {
        // Shown on the calling main thread before the IO work starts; both the success and the
        // failure branch dismiss it.
        dialogLoading.show()
        // A fresh scope per call, not tied to the activity lifecycle, so the work keeps running if
        // the activity is closed.
        val cScope = CoroutineScope(Dispatchers.IO)
        cScope.launch {
            val fileList = selectedFiles.map { File(it.filePath) }

            // mkdirs also creates the "Pdf Reader" parent when it is missing; both calls return
            // false without error when the folder already exists.
            val zipDirectory =
                File(Environment.getExternalStorageDirectory().absolutePath, "Pdf Reader/Zip Files").also {
                    it.mkdir()
                    it.mkdirs()
                }

            // Encoding turns "/" into "%2F" and a space into "+". For example, "my/file" becomes
            // "my%2Ffile.zip", so the name stays a single file inside zipDirectory.
            var file = File(zipDirectory, URLEncoder.encode("$fileName.zip", "UTF-8"))

            var out: ZipOutputStream? = null
            try {
                // Closing out also closes the buffered and file streams beneath it and writes the
                // zip's central directory.
                out = ZipOutputStream(BufferedOutputStream(FileOutputStream(file)))
                val data = ByteArray(2048)
                for (f in fileList) {
                    val fi = FileInputStream(f)
                    val origin = BufferedInputStream(fi, 2048)
                    try {
                        // Uses only the part after the last "/", e.g.
                        // "/storage/emulated/0/Docs/a.pdf" becomes "a.pdf"; with no "/"
                        // lastIndexOf gives -1 and the whole path is kept.
                        val entry = ZipEntry(f.absolutePath.let {
                            it.substring(
                                it.lastIndexOf("/") + 1
                            )
                        })
                        out.putNextEntry(entry)
                        var count: Int
                        // Copies until read returns -1 at end of file; only count bytes are
                        // written, so a final partial read of, say, 500 bytes is not padded.
                        while (origin.read(data, 0, 2048).also { count = it } != -1) {
                            out.write(data, 0, count)
                        }
                    } catch (e: ZipException) {
                        // An entry with this name already exists, so retry with a timestamp prefix
                        val entry = ZipEntry("(${System.currentTimeMillis()})" + f.absolutePath.let {
                            it.substring(
                                it.lastIndexOf("/") + 1
                            )
                        })
                        out.putNextEntry(entry)
                        var count: Int
                        while (origin.read(data, 0, 2048).also { count = it } != -1) {
                            out.write(data, 0, count)
                        }
                    } catch (e: Exception) {
                        Log.e("Testing", "zipFiles: ${e.message}", e)
                        // Rethrown so the outer catch clears the selection and reports failure;
                        // the finally closes origin first.
                        throw e
                    } finally {
                        origin.close()
                    }
                }
                out.close()
                // Tells the media store about the new archive so other apps can see it without a
                // rescan.
                Util.notifyMediaStoreAboutFileAdded(this@ArchiveZipActivity, file.absolutePath)
                withContext(Dispatchers.Main) {
                    files.forEach { it.isSelected = false }
                    selectedFiles.clear()
                    adapter.notifyDataSetChanged()
                    dialogLoading.dismiss()
                    // Requests a fresh file list; the observer maps it, but updateList was cleared
                    // on the first emission.
                    viewModel.getAllFiles(this@ArchiveZipActivity)
                    Toast.makeText(
                        this@ArchiveZipActivity,
                        R.string.files_zipped_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                    // If the box was checked, this fires onCheckedChanged with false, which clears
                    // the selection again and hides acbZip.
                    binding.cbSelectAll.isChecked = false
                    binding.acbZip.visibility = View.GONE
                    Util.notifyMediaStoreAboutFileAdded(this@ArchiveZipActivity, file.absolutePath)
                }
            } catch (e: Exception) {
                Log.e("Testing", "zipFiles: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    files.forEach { it.isSelected = false }
                    selectedFiles.clear()
                    adapter.notifyDataSetChanged()
                    dialogLoading.dismiss()
                    Toast.makeText(
                        this@ArchiveZipActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } finally {
                // This closes the file if the failure branch left it open.
                try {
                    out?.close()
                } catch (e: Exception) {
                    Log.e("Testing", "zipFiles: ${e.message}", e)
                }
            }
            // Cancels the per-call scope once the attempt has finished, whether it succeeded or
            // failed.
            cScope.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("ArchiveZip_onDestroy")
        // dialogName exists only after the zip button was tapped, so the isInitialized checks
        // avoid touching an unset lateinit property.
        if (this::dialogName.isInitialized) dialogName.dismiss()
        if (this::dialogLoading.isInitialized) dialogLoading.dismiss()
    }

}
