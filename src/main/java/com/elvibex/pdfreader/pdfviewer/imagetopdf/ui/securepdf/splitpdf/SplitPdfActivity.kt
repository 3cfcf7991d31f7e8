/*
 * Opens the PDF named by the intent's path and password extras, renders every page to a bitmap on
 * a background coroutine and shows the pages in a list, then saves each page the user picks as its
 * own one-page PDF in a new folder on external storage. Loading appends to the shared pages list
 * on the main thread and pre-selects page 1. onPageClick keeps selectedPages in step with each
 * page's isSelected flag. The continue button runs splitPages, which calls splitPdf; splitPdf
 * reopens the file in a second coroutine and closes the screen when it finishes.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivitySplitPdfBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.adapter.PageAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.data.Page
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.PDFRenderer
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class SplitPdfActivity : Hilt_SplitPdfActivity(), View.OnClickListener, PageAdapter.OnPageClickListener {

    /**
     * Built lazily and first used by setContentView, so every view reference after onCreate sees
     * the same inflated layout.
     */
    private val binding by lazy { ActivitySplitPdfBinding.inflate(layoutInflater) }
    private var filePath: String = ""
    private var password: String = ""
    /**
     * Non-cancelable progress dialog shown while splitting; it is dismissed only by splitPdf's
     * result handlers or by onDestroy.
     */
    lateinit var dialogSplitLoading: Dialog
    private val adapter by lazy { PageAdapter() }
    private lateinit var file: File
    private lateinit var renderer: PDFRenderer
    private var totalPages = 0
    private lateinit var rootDirectory: File
    /**
     * Pages the user has chosen, in the order they were chosen; holds the same Page objects as
     * pages, not copies.
     */
    val selectedPages = ArrayList<Page>()
    /**
     * Backing list handed to the adapter once; the loading coroutine appends to it in place.
     */
    private val pages = ArrayList<Page>()
    /**
     * Only the page-loading coroutine is kept here; the split coroutine is not stored.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Pads the root by the system bar insets, because edge-to-edge drawing would otherwise put
        // content under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcSplitPdf) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Must come before setupViews, whose coroutine reads file and password set by initVars.
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume, which also restores the back listener that onClick clears.
        setupListeners()
        Util.loadLocale(this)
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("SplitPdf_onCreate")
        // PDFBox needs its resources initialised before any PDDocument.load call below.
        PDFBoxResourceLoader.init(applicationContext)
        // A missing extra becomes an empty path, so loading fails and shows the corrupted-file
        // message.
        filePath = intent.getStringExtra("filePathKey") ?: ""
        password = intent.getStringExtra("passwordKey") ?: ""
        file = File(filePath)
        val dialogLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)
        dialogSplitLoading =
            MaterialAlertDialogBuilder(this).setView(dialogLoadingBinding.root)
                .setCancelable(false).create()
        dialogSplitLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogLoadingBinding.actvMessage.text = getString(R.string.please_wait_splitting_pdf)
    }

    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            var document: PDDocument? = null
            try {
                // A wrong password throws InvalidPasswordException, which the first catch turns
                // into its own message.
                document = PDDocument.load(file, password)
                totalPages = document.numberOfPages
                renderer = PDFRenderer(document)
                for (i in 0 until totalPages) {
                    val bitmap = renderer.renderImage(i)
                    // List changes and view updates run on the main thread, so they never race
                    // with onPageClick, which also runs there.
                    withContext(Dispatchers.Main) {
                        // Page 1 is created already selected, so the button reads "Split 1 pages"
                        // as soon as the first bitmap arrives.
                        if (i == 0) {
                            pages.add(Page(1, bitmap, true))
                            selectedPages.add(pages[0])
                        } else {
                            // Positions are 1-based (index 2 becomes position 3), matching the
                            // 1..totalPages loop in splitPdf.
                            pages.add(Page(i + 1, bitmap))
                        }
                        binding.pbLoadingPages.visibility = View.VISIBLE
                        binding.llcLoading.visibility = View.GONE
                        binding.acbContinue.visibility = View.VISIBLE
                        binding.acbContinue.text =
                            getString(R.string.split) + " " + selectedPages.size + " " + getString(
                                R.string.pages
                            )
                        // A full refresh is needed because the list given to submitList is the
                        // same instance that is mutated here.
                        adapter.notifyDataSetChanged()
                    }
                }
                withContext(Dispatchers.Main) {
                    // A one-page document hides the button, since there is nothing to split.
                    binding.acbContinue.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
                    binding.pbLoadingPages.visibility = View.GONE
                }
            } catch (e: InvalidPasswordException) {
                withContext(Dispatchers.Main) {
                    binding.llcLoading.visibility = View.GONE
                    binding.actvError.visibility = View.VISIBLE
                    binding.actvError.text = getString(R.string.password_is_incorrect)
                    binding.acbContinue.visibility = View.GONE
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    binding.llcLoading.visibility = View.GONE
                    binding.actvError.visibility = View.VISIBLE
                    binding.actvError.text = getString(R.string.can_t_load_file_is_corrupted)
                    binding.acbContinue.visibility = View.GONE
                }
            } finally {
                // Closes the source document after failure too; the bitmaps already rendered stay
                // in pages.
                document?.close()
            }
            // Cancels the ad hoc scope that was created just for this job.
            cancel()
        }
        binding.rvPages.setHasFixedSize(true)
        binding.rvPages.adapter = adapter
        binding.rvPages.layoutManager = LinearLayoutManager(this)
        adapter.submitList(pages)
    }

    private fun setupListeners() {
        adapter.setOnPageClickListener(this)
        binding.acivBack.setOnClickListener(this)
        binding.acbContinue.setOnClickListener(this)
    }

    override fun onPageClick(position: Int, page: Page) {
        PdfReaderApp.sendFirebaseEvent("SplitPdf_pageSelected")
        // isSelected is treated as the page's state after the click: true adds it, false removes
        // it.
        if (page.isSelected) {
            selectedPages.add(page)
        } else {
            if (selectedPages.contains(page)) {
                // Removes the first matching entry, so one tap undoes one add.
                selectedPages.removeAt(selectedPages.indexOf(page))
            }
        }
        binding.acbContinue.visibility = if (selectedPages.isNotEmpty()) View.VISIBLE else View.GONE
        binding.acbContinue.text =
            getString(R.string.split) + " " + selectedPages.size + " " + getString(R.string.pages)
    }

    override fun onClick(v: View?) {
        if (v == binding.acivBack) {
            PdfReaderApp.sendFirebaseEvent("SplitPdf_back")
            // Cleared so that a second tap cannot call onBackPressed again while the screen is
            // closing.
            binding.acivBack.setOnClickListener(null)
            onBackPressed()

        } else if (v == binding.acbContinue) {
            PdfReaderApp.sendFirebaseEvent("SplitPdf_continue")
            // Same rule as the button's visibility after loading: a single page cannot be split.
            if (pages.size >= 2) {
                // Removed only while splitPages runs; the long work is asynchronous, and the modal
                // dialog stays on screen until it ends.
                binding.acbContinue.setOnClickListener(null)
                splitPages()
                binding.acbContinue.setOnClickListener(this)
            } else {
                Toast.makeText(this, getString(R.string.can_not_split_this_file), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun splitPages() {
        if (selectedPages.isNotEmpty()) {
            dialogSplitLoading.show()
            // Mapped into a new list, so the clear below does not affect the split already
            // launched.
            val pageNumbers = selectedPages.map { it.position }
            splitPdf(pageNumbers)
            selectedPages.clear()
        } else {
            Toast.makeText(
                this,
                R.string.please_select_some_pages_first,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun splitPdf(pageNumbers: List<Int>) {
        val externalStorage = Environment.getExternalStorageDirectory().absolutePath
        // "report.pdf" gives the folder "report"; a name without ".pdf" is used whole.
        val rootFolderPath =
            "Pdf Reader/Split Pdf/${file.name.substringBefore(".pdf")}"
        rootDirectory = File(externalStorage, rootFolderPath)
        var directoryPath = rootDirectory.absolutePath
        var i = 0
        // Append a counter suffix until the output folder does not exist yet
        while (rootDirectory.exists()) {
            i += 1
            directoryPath += "($i)"
            rootDirectory = File(directoryPath)
        }
        rootDirectory.mkdir()
        // mkdirs also creates the missing "Pdf Reader/Split Pdf" parents, which mkdir alone
        // cannot.
        rootDirectory.mkdirs()
        CoroutineScope(Dispatchers.IO).launch {
            var document: PDDocument? = null
            try {
                // The document is opened again because the loading coroutine closed its copy.
                document = PDDocument.load(file, password)
                val totalPages = document.numberOfPages
                // Walking 1..totalPages writes files in page order, whatever order the pages were
                // selected in.
                for (pageNumber in 1..totalPages) {
                    if (pageNumbers.contains(pageNumber)) {
                        // Each selected page gets its own document, closed in finally even if
                        // saving fails.
                        val singlePageDoc = PDDocument()
                        try {
                            // getPage is zero-based, so page number 3 reads index 2.
                            singlePageDoc.addPage(document.getPage(pageNumber - 1))
                            val outputFile = File(rootDirectory, "split_page_$pageNumber.pdf")
                            singlePageDoc.save(outputFile)
                            // Tells the media store about the new file so other apps can list it.
                            Util.notifyMediaStoreAboutFileAdded(this@SplitPdfActivity, outputFile.absolutePath)
                        } finally {
                            singlePageDoc.close()
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    dialogSplitLoading.dismiss()
                    Toast.makeText(this@SplitPdfActivity, "Split successfully", Toast.LENGTH_SHORT).show()
                    // Leaves the screen once every selected page has been written.
                    onBackPressed()
                }
            } catch (e: Exception) {
                Log.e("Testing", "splitPdf: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    dialogSplitLoading.dismiss()
                    Toast.makeText(
                        this@SplitPdfActivity,
                        R.string.oops_something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                document?.close()
            }
            cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("SplitPdf_onDestroy")
        loadJob?.cancel()
        // Guarded because onDestroy can run before initVars has assigned the dialog.
        if (::dialogSplitLoading.isInitialized) dialogSplitLoading.dismiss()
    }
}
