/*
 * Opens a PDF with PDFBox on a background coroutine, renders each page to a bitmap at scale 2 and
 * lists the bitmaps in a RecyclerView, with the first page selected from the start. Two lists
 * share the selection state: pages holds every rendered Page in page order, and selectedPages
 * holds the picked ones in pick order, kept in step with each Page's isSelected flag by the click
 * and select-all handlers. Tapping continue sets stopLoading so the render loop halts, then writes
 * each selected bitmap as JPEG or PNG into a new folder under external storage and notifies the
 * media store per file. When every file is written, the activity calls onBackPressed.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityPdfToImageBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogLoadingBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.data.ImageType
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
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own listener for the back and continue buttons, the select-all checkbox and page
 * clicks; setupListeners attaches all four.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PdfToImageActivity : Hilt_PdfToImageActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, PageAdapter.OnPageClickListener {

    /**
     * Inflated on first use, which is setContentView in onCreate; the load and save coroutines
     * touch it only inside withContext(Dispatchers.Main).
     */
    private val binding by lazy { ActivityPdfToImageBinding.inflate(layoutInflater) }
    private lateinit var dialogLoading: Dialog
    private lateinit var file: File
    /**
     * Assigned inside the load coroutine and read only there.
     */
    private lateinit var renderer: PDFRenderer
    private var filePath: String = ""
    private var password: String = ""
    private var totalPages = 0
    private var imageType: ImageType = ImageType.Jpg
    private lateinit var rootDirectory: File
    private val adapter: PageAdapter by lazy { PageAdapter() }
    /**
     * Holds references taken from pages, in the order they were picked. Output file names follow
     * this order, not the page number: picking page 5 and then page 2 writes page 5 as page1.jpg
     * and page 2 as page2.jpg.
     */
    private val selectedPages: ArrayList<Page> = ArrayList()
    /**
     * The same list is passed to the adapter by submitList and then appended to in place, so every
     * change is followed by notifyDataSetChanged.
     */
    private val pages: ArrayList<Page> = ArrayList()
    /**
     * Checked at the top of each loop pass, so a page whose render is already under way when
     * continue is tapped is still added.
     */
    private var stopLoading: Boolean = false
    /**
     * Kept only so onDestroy can cancel the render loop.
     */
    private var loadJob: Job? = null

    /**
     * initVars must run before setupViews, because the load coroutine started there reads file,
     * password and imageType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // With edge-to-edge enabled, the system bar insets are applied as padding so the content
        // stays clear of the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcPdfToImage) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and reassigns the same listeners, which also restores the back
        // button listener that onClick removes.
        setupListeners()
        Util.loadLocale(this)
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("PdfToImage_onCreate")
        // PDFBox-Android needs its resource loader set up before any document is loaded, and this
        // runs before setupViews starts loading.
        PDFBoxResourceLoader.init(applicationContext)
        filePath = intent.getStringExtra("filePathKey") ?: ""
        imageType =
            intent.getParcelableExtra<ImageType>("imageTypeKey") ?: ImageType.Jpg
        password = intent.getStringExtra("passwordKey") ?: ""
        file = File(filePath)

        val dialogLoadingBinding = DialogLoadingBinding.inflate(layoutInflater)
        // Not cancelable, so while it is shown during saving the user cannot tap through; it is
        // dismissed when saving ends, on either path, and in onDestroy.
        dialogLoading = MaterialAlertDialogBuilder(this)
            .setView(dialogLoadingBinding.root)
            .setCancelable(false)
            .create()
        // A transparent window background leaves only the dialog layout's own background visible.
        dialogLoading.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogLoadingBinding.actvMessage.text = getString(R.string.please_wait)
    }

    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        // The scope is built here and is not bound to the activity lifecycle, so loadJob is the
        // only handle that can stop it.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            var openedDocument: PDDocument? = null
            try {
                val document = PDDocument.load(file, password)
                // Held outside the try block so the finally block can close it; the rendered
                // bitmaps stay in pages after that.
                openedDocument = document
                totalPages = document.numberOfPages
                renderer = PDFRenderer(document)

                // The zero-based index i is shown as page number i + 1.
                for (i in 0..<totalPages) {

                    // documents with 2000 pages or more are not rendered
                    if (totalPages >= 2000) {
                        break
                    }

                    if (stopLoading) {
                        withContext(Dispatchers.Main) {
                            binding.pbLoadingPages.visibility = View.GONE
                            binding.llcLoading.visibility = View.GONE
                        }
                        break
                    }

                    // A scale of 2 renders at twice 72 dpi, so a 612 x 792 point page becomes a
                    // 1224 x 1584 pixel bitmap (about 8 MB) held in memory for every rendered page.
                    val render = renderer.renderImage(i, 2f)
                    withContext(Dispatchers.Main) {
                        // Only the first page starts selected, so after one page the button reads
                        // the generate string, 1, and the pages string.
                        if (i == 0) {
                            pages.add(Page(1, render, true))
                            selectedPages.add(pages[0])
                        } else {
                            pages.add(Page(i + 1, render))
                        }
                        // The progress bar stays visible while pages keep arriving and is hidden
                        // only after the loop at the end.
                        binding.pbLoadingPages.visibility = View.VISIBLE
                        binding.llcLoading.visibility = View.GONE
                        binding.acbContinue.visibility =
                            if (selectedPages.isEmpty()) View.GONE else View.VISIBLE
                        binding.acbContinue.text =
                            getString(R.string.generate) + " " + selectedPages.size + " " + getString(
                                R.string.pages
                            )
                        adapter.notifyDataSetChanged()
                    }
                }

                withContext(Dispatchers.Main) {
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
                // runCatching keeps a failing close from throwing out of the finally block.
                runCatching { openedDocument?.close() }
            }
            // Cancels the scope created for this coroutine once loading has finished or failed.
            cancel()
        }


        // Any type other than Png is titled as JPG, which matches the folder and file extension
        // chosen in generateImages.
        when (imageType) {
            ImageType.Png -> {
                binding.actvTitle.text = getString(R.string.pdf_to_png)

            }

            else -> {
                binding.actvTitle.text = getString(R.string.pdf_to_jpg)
            }
        }

        binding.rvPages.setHasFixedSize(true)
        binding.rvPages.adapter = adapter
        binding.rvPages.layoutManager = LinearLayoutManager(this)
        // Hands over the live pages list, which the load coroutine keeps appending to.
        adapter.submitList(pages)
    }

    private fun setupListeners() {
        adapter.setOnPageClickListener(this@PdfToImageActivity)
        binding.acivBack.setOnClickListener(this@PdfToImageActivity)
        binding.cbSelectAll.setOnCheckedChangeListener(this@PdfToImageActivity)
        binding.acbContinue.setOnClickListener(this@PdfToImageActivity)
    }

    /**
     * Treats page.isSelected as the state after the click: true appends the page, false removes it
     * if present.
     */
    override fun onPageClick(position: Int, page: Page) {
        PdfReaderApp.sendFirebaseEvent("PdfToImage_pageSelected")
        if (page.isSelected) {
            selectedPages.add(page)
        } else if (selectedPages.contains(page)) {
            // indexOf finds the first matching entry, so removeAt drops only that one.
            selectedPages.removeAt((selectedPages.indexOf(page)))
        }
        binding.acbContinue.visibility =
            if (selectedPages.isEmpty()) View.GONE else View.VISIBLE
        binding.acbContinue.text =
            getString(R.string.generate) + " " + selectedPages.size + " " + getString(R.string.pages)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.acivBack -> {
                PdfReaderApp.sendFirebaseEvent("PdfToImage_back")
                // The listener is removed before navigating back so a second tap cannot fire
                // again; onResume attaches it again.
                binding.acivBack.setOnClickListener(null)
                onBackPressed()
            }
            binding.acbContinue -> {
                PdfReaderApp.sendFirebaseEvent("PdfToImage_continue")
                // Stops the render loop before saving, so the page list stops growing.
                stopLoading = true
                // saveSelectedPages returns as soon as the save coroutine is launched, so the listener is
                // restored right away; the non-cancelable loading dialog is what blocks further
                // taps while saving.
                binding.acbContinue.setOnClickListener(null)
                saveSelectedPages()
                binding.acbContinue.setOnClickListener(this)
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        PdfReaderApp.sendFirebaseEvent("PdfToImage_selectAll")

        // always clear first
        selectedPages.clear()

        if (isChecked) {
            // mark all as selected
            pages.forEach { it.isSelected = true }
            selectedPages.addAll(pages)
        } else {
            // mark all as unselected
            pages.forEach { it.isSelected = false }
        }

        binding.acbContinue.visibility = if (selectedPages.isEmpty()) View.GONE else View.VISIBLE
        binding.acbContinue.text =
            getString(R.string.generate) + " " + selectedPages.size + " " + getString(R.string.pages)

        adapter.notifyDataSetChanged()
    }

    private fun saveSelectedPages() {
        // With nothing selected, a toast is shown and no folder is created.
        if (selectedPages.isNotEmpty()) {
            dialogLoading.show()
            generateImages()
        } else {
            Toast.makeText(
                this@PdfToImageActivity,
                R.string.please_select_some_pages_first, Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds a new output folder for the PDF, then writes the bitmaps from a background coroutine.
     * Example: report.pdf as JPG goes to Pdf Reader/Converted Files/Pdf to Jpg/report under the
     * external storage root. substringBefore is case-sensitive and cuts at the first ".pdf", so
     * scan.PDF keeps its full name as the folder name.
     */
    private fun generateImages() {

        // Base storage path
        val externalDir = Environment.getExternalStorageDirectory().absolutePath
        val pdfName = file.name

        // Correct folder path based on image type
        val internalPath = when (imageType) {
            ImageType.Png -> "Pdf Reader/Converted Files/Pdf to Png/"
            else -> "Pdf Reader/Converted Files/Pdf to Jpg/"
        }

        // Create folder name without extension
        rootDirectory = File(
            externalDir,
            internalPath + pdfName.substringBefore(".pdf")
        )

        // If folder already exists, add (1), (2), (3)...
        val basePath = rootDirectory.absolutePath
        var number = 0
        while (rootDirectory.exists()) {
            number++
            rootDirectory =
                File(basePath + "(" + number + ")")
        }

        // Create required directories
        rootDirectory.mkdir()
        // mkdirs also creates missing parent folders such as Pdf Reader/Converted Files.
        rootDirectory.mkdirs()


        // Save images
        CoroutineScope(Dispatchers.IO).launch {
            var i = 0
            while (i < selectedPages.size) {
                // This local file hides the activity's file field, the source PDF, inside the
                // loop.
                val file = when (imageType) {
                    ImageType.Png -> {
                        File(rootDirectory, "page${i + 1}.png")
                    }

                    else -> {
                        File(rootDirectory, "page${i + 1}.jpg")
                    }
                }
                try {
                    // Ensure the image is accessed in the IO context
                    withContext(Dispatchers.IO) {
                        val fos = FileOutputStream(file)
                        // Quality 100 applies to JPEG; PNG is lossless and ignores the quality
                        // value.
                        selectedPages[i].bitmap.compress(
                            if (imageType == ImageType.Png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                            100,
                            fos
                        ) // Use compress on the IO context
                        fos.flush()
                        fos.close()
                    }
                } catch (e: FileNotFoundException) {
                    Log.e("Testing", "File not found: ${e.message}", e)
                    withContext(Dispatchers.Main) {
                        dialogLoading.dismiss()
                        Toast.makeText(
                            this@PdfToImageActivity,
                            R.string.oops_something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch
                } catch (e: IOException) {
                    Log.e("Testing", "Error accessing file: ${e.message}", e)
                    withContext(Dispatchers.Main) {
                        dialogLoading.dismiss()
                        Toast.makeText(
                            this@PdfToImageActivity,
                            R.string.oops_something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch
                } catch (e: Exception) {
                    Log.e("Testing", "Error: ${e.message}", e)
                    withContext(Dispatchers.Main) {
                        dialogLoading.dismiss()
                        Toast.makeText(
                            this@PdfToImageActivity,
                            R.string.oops_something_went_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@launch
                }
                // Runs for every index whose write succeeded.
                Util.notifyMediaStoreAboutFileAdded(this@PdfToImageActivity, file.absolutePath)
                i++
            }
            // Back on the UI thread, update UI and dismiss dialog
            withContext(Dispatchers.Main) {
                // Cleared after a successful save, just before the activity leaves through
                // onBackPressed.
                selectedPages.clear()
                dialogLoading.dismiss()
                Toast.makeText(
                    this@PdfToImageActivity,
                    R.string.images_generated_successfully,
                    Toast.LENGTH_SHORT
                ).show()
                onBackPressed()
            }
            cancel() // Cancel the coroutine scope after the task is done
        }
    }

    /**
     * Cancelling loadJob stops the render loop at its next suspension point, such as the next
     * withContext switch; the save coroutine has no stored Job and is not cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("PdfToImage_onDestroy")
        loadJob?.cancel()
        // dialogLoading is lateinit, so it is dismissed only once it has been assigned.
        if (::dialogLoading.isInitialized) {
            dialogLoading.dismiss()
        }
    }
}
