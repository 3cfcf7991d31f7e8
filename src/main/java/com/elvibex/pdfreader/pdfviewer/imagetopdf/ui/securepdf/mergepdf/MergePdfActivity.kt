/*
 * Shows the stored files whose mime type is PDF as a checkable list and writes the chosen ones
 * into one new PDF. A PdfViewModel LiveData fills `files`. Row taps and the select-all checkbox
 * flip each model's isSelected flag and keep `selectedFiles` in step, which also sets the merge
 * button's label and visibility. The merge button opens a name dialog, and a non-blank name starts
 * mergePdfs. mergePdfs passes the eligible selections to PDFMergerUtility on the IO dispatcher,
 * then returns to the main thread to refresh the list and close the screen.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityMergePdfBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogRenameBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf.adapter.MergeAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Lets the user select stored PDFs and merges them into a new PDF via PdfBox. */
@AndroidEntryPoint(AppCompatActivity::class)
class MergePdfActivity : Hilt_MergePdfActivity(),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener,
    MergeAdapter.OnMergeClickListener {

    /**
     * The binding is lazy, so the layout is first inflated inside setContentView, after
     * Util.loadLocale has run.
     */
    private val binding: ActivityMergePdfBinding by lazy { ActivityMergePdfBinding.inflate(layoutInflater) }
    private val adapter: MergeAdapter by lazy { MergeAdapter() }
    private val viewModel: PdfViewModel by viewModels()

    lateinit var dialogMergeLoading: Dialog
    private lateinit var dialogName: Dialog
    private lateinit var dialogPassword: Dialog

    /**
     * `files` holds only the PDF entries from the latest LiveData emission, and selectedFiles
     * holds references to those same objects, so flipping isSelected on a model shows in both
     * lists.
     */
    internal val files = mutableListOf<FileModel>()
    private val selectedFiles = mutableListOf<FileModel>()

    // Characters rejected while typing the output file name.
    private val blockCharacterSet = "'\"~#:^|\$%&*!"
    /**
     * Returning an empty string drops the inserted text and null keeps it. The test asks whether
     * the whole inserted text occurs in blockCharacterSet, so typing '#' is rejected while typing
     * 'a' is kept.
     */
    private val filter = InputFilter { source, _, _, _, _, _ ->
        if (source != null && blockCharacterSet.contains(source.toString())) "".trim() else null
    }

    /**
     * Because it starts at zero, the first tap always passes the 200 ms check in onMergeClick.
     */
    private var lastClickedAt: Long = 0
    private val debounceInterval = 200L
    /**
     * Reset to true in initVars and set to false once the first non-empty PDF list arrives.
     */
    internal var isFirstTime = true

    /**
     * It is enabled from the start, so every back press finishes the activity, including the
     * toolbar arrow and the one fired after a successful merge.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Edge-to-edge drawing runs behind the system bars, so the root container is padded by
        // their insets. The insets are returned so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcMergePdf) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(b.left, b.top, b.right, b.bottom); insets
        }

        initVars()
        setupViews()
        setupListeners()
    }

    private fun initVars() {
        isFirstTime = true
        PdfReaderApp.sendFirebaseEvent("MergePdf_onCreate")
        selectedFiles.clear()

        // Runs on every emission. It builds a new FileModel for each entry with the last
        // constructor argument false, so selection state does not carry over from the view model's
        // objects.
        viewModel.filesList.observe(this) { list ->
            val mapped = list.map { e ->
                FileModel(e.id, e.image, e.fileName, e.uri, e.dateTime, e.fileSize, e.isFavorite,
                    e.path, e.password, e.mimeType, e.filePath, e.isLocked, false)
            }
            // lifecycleScope runs on the main thread, which is what the adapter and view updates
            // below require.
            lifecycleScope.launch {
                files.clear()
                files.addAll(mapped.filter { it.mimeType == "application/pdf" })
                if (files.isNotEmpty() && isFirstTime) isFirstTime = false
                files.forEach { it.isSelected = false }
                // The same mutable list instance is handed over each time, and
                // notifyDataSetChanged then rebinds every row.
                adapter.submitList(files)
                adapter.notifyDataSetChanged()

                binding.llcLoading.visibility = View.GONE
                binding.llcEmpty.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
                // cancel() here ends only this launched job, and all its work is already done by
                // this point.
                cancel()
            }
        }

        // The loading dialog is built once here and shown or dismissed by mergePdfs. It is not
        // cancelable, so the user cannot close it while a merge is running.
        val loading = DialogLoadingBinding.inflate(layoutInflater)
        val loadDialog = MaterialAlertDialogBuilder(this).setView(loading.root)
            .setCancelable(false).create()
        loading.actvMessage.text = getString(R.string.please_wait_merging_pdf)
        loadDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogMergeLoading = loadDialog
    }

    private fun setupViews() {
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.acivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.cbSelectAll.setOnCheckedChangeListener(this)
        binding.acbMerge.setOnClickListener(this)
        adapter.setOnMergeClickListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PdfReaderApp.sendFirebaseEvent("MergePdf_selectAll")
        if (isChecked) {
            // selectedFiles then mirrors `files` exactly or is emptied, which replaces any rows
            // picked one at a time.
            files.onEach { it.isSelected = true }
            selectedFiles.clear()
            selectedFiles.addAll(files)
        } else {
            files.onEach { it.isSelected = false }
            selectedFiles.clear()
        }
        adapter.notifyDataSetChanged()
        binding.acbMerge.text = "${getString(R.string.merge)} (${selectedFiles.size} ${getString(R.string.files)})"
        // On this path a single selected file is enough to show the button.
        binding.acbMerge.visibility = if (selectedFiles.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        // Only the merge button registers this activity as its click listener.
        when (v) {
            binding.acbMerge -> showNameDialog()
        }
    }

    private fun showNameDialog() {
        val bind = DialogRenameBinding.inflate(layoutInflater)
        dialogName = MaterialAlertDialogBuilder(this).setView(bind.root)
            .setCancelable(false).create()
        dialogName.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Applies the blocked-character filter to the name field.
        bind.tilName.editText?.filters = arrayOf<InputFilter>(filter)
        bind.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("MergePdf_renameCancel")
            dialogName.dismiss()
        }
        bind.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("MergePdf_renameOkay")
            // The name is trimmed. A blank entry shows a toast and leaves the dialog open so the
            // user can try again.
            val fileName = bind.tilName.editText?.text.toString().trim()
            if (fileName.trim().isNotEmpty()) {
                dialogName.dismiss()
                mergePdfs(fileName)
            } else {
                Toast.makeText(this, R.string.please_enter_a_valid_filename, Toast.LENGTH_SHORT).show()
            }
        }
        dialogName.show()
    }

    private fun mergePdfs(fileName: String) {
        // The folder sits under the external storage root. mkdirs also creates a missing "Pdf
        // Reader" parent, which mkdir alone would not do.
        val outputDirectory = File(Environment.getExternalStorageDirectory().absolutePath, "Pdf Reader/Merged Pdf")
        outputDirectory.mkdir()
        outputDirectory.mkdirs()
        // The dialog is shown on the main thread before the IO work starts, and both outcomes in
        // the main-thread block below dismiss it.
        dialogMergeLoading.show()

        val mergerUtility = PDFMergerUtility()
        // This is a new scope on the IO dispatcher and is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // Protected, empty and corrupted files are skipped.
            for (file in selectedFiles) {
                // A file is added only if it passes all three Util checks. An exception from
                // addSource is logged and that file is skipped, so the remaining files are still
                // merged.
                if (!Util.isPasswordProtected(file) && file.fileSize != 0L && !Util.isPdfCorrupted(file)) {
                    try {
                        mergerUtility.addSource(File(file.filePath))
                    } catch (e: InvalidPasswordException) {
                        Log.e("Testing", "mergePdfs: ${e.message}", e)
                    } catch (e: IOException) {
                        Log.e("Testing", "mergePdfs: ${e.message}", e)
                    } catch (e: Exception) {
                        Log.e("Testing", "mergePdf: ${e.message}", e)
                    }
                }
            }

            val mergedFile = File(outputDirectory, "$fileName.pdf")
            // FileOutputStream creates or truncates the target before merging starts, so an
            // existing PDF with the same name in this folder is overwritten; a file left by a
            // failed merge is deleted below.
            var merged = false
            try {
                mergerUtility.destinationStream = FileOutputStream(mergedFile)
                // setupTempFileOnly buffers merge data in temporary files rather than in main
                // memory.
                mergerUtility.mergeDocuments(MemoryUsageSetting.setupTempFileOnly())
                merged = true
            } catch (e: ExceptionInInitializerError) {
                Log.e("Testing", "mergePdfs: ${e.message}", e)
            } catch (e: IllegalArgumentException) {
                Log.e("Testing", "mergePdfs: ${e.message}", e)
            } catch (e: IOException) {
                Log.e("Testing", "mergePdfs: ${e.message}", e)
            } catch (e: Exception) {
                Log.e("Testing", "mergePdfs: ${e.message}", e)
            }

            if (!merged) mergedFile.delete()

            // On success the back press goes to backPressedCallback, which finishes the activity.
            withContext(Dispatchers.Main) {
                // Dialog and dispatcher calls need the main thread. On success the media store is
                // told about the new file, and getAllFiles reloads the list, which reruns the
                // observer in initVars. A failure only closes the dialog, with no message to the
                // user.
                if (merged) {
                    Util.notifyMediaStoreAboutFileAdded(this@MergePdfActivity, mergedFile.absolutePath)
                    viewModel.getAllFiles(this@MergePdfActivity)
                    dialogMergeLoading.dismiss()
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    dialogMergeLoading.dismiss()
                }
            }
            // This ends the job launched on the ad-hoc IO scope.
            cancel()
        }
    }

    override fun onMergeClick(position: Int, file: FileModel) {
        val currentTime = System.currentTimeMillis()
        // For example, with a tap accepted at 1000 ms, a tap at 1150 ms is ignored because 150 ≤
        // 200. A tap at 1250 ms is accepted because 250 > 200, measured from 1000.
        if (currentTime - lastClickedAt > debounceInterval) {
            lastClickedAt = currentTime
            selectFile(position, file)
        }
    }

    private fun selectFile(position: Int, file: FileModel) {
        PdfReaderApp.sendFirebaseEvent("MergePdf_fileSelected")
        // Flipping the model and adding or removing it keeps selectedFiles equal to the set of
        // models whose flag is true.
        file.isSelected = !file.isSelected
        if (file.isSelected) selectedFiles.add(file) else selectedFiles.remove(file)
        Log.i("Testing", "onMergeClick: $file is added -> $selectedFiles")
        adapter.notifyItemChanged(position)
        binding.acbMerge.text = "${getString(R.string.merge)} (${selectedFiles.size} ${getString(R.string.files)})"
        // The button needs at least two picks on this path. With one file picked it stays hidden,
        // and with two the label shows a count of 2.
        binding.acbMerge.visibility = if (selectedFiles.size < 2) View.GONE else View.VISIBLE
    }

    private fun showEnterPasswordDialog(position: Int, file: FileModel) {
        val bind = DialogEnterPasswordBinding.inflate(layoutInflater)
        dialogPassword = MaterialAlertDialogBuilder(this).setView(bind.root)
            .setCancelable(true).create()
        dialogPassword.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bind.actvTitle.text = getString(R.string.enter_password)
        bind.acbCancel.setOnClickListener { dialogPassword.dismiss() }
        bind.acbOkay.setOnClickListener {
            file.password = bind.tilPassword.editText?.text.toString()
            selectFile(position, file)
            dialogPassword.dismiss()
        }
        dialogPassword.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("MergePdf_onDestroy")
        // The lateinit checks avoid an exception for dialogs that were never created, such as the
        // name dialog when merge was never pressed.
        if (::dialogPassword.isInitialized) dialogPassword.dismiss()
        if (::dialogName.isInitialized) dialogName.dismiss()
        if (::dialogMergeLoading.isInitialized) dialogMergeLoading.dismiss()
    }
}
