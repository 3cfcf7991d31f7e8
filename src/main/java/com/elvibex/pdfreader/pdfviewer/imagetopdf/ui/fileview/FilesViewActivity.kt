/*
 * Opens an office document named by the launching intent and shows its text as stacked TextViews.
 * onCreate resolves the path and title, builds the toolbar and popup menu, then starts
 * loadDocument. loadDocument reads the file on the IO dispatcher through Apache POI and returns to
 * the main thread to add the views, record the file in recents and request the banner. The popup
 * toggles favorite state on the FileModel shared through Util.file, and its flip item toggles the
 * orientation stored in Util.orientation.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityFilesViewBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogPdfViewBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.app.glow.managers.AdGlow
import com.bumptech.glide.Glide
import com.selrizo.document_reader_lib.xs.constant.MainConstant
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.extractor.ExtractorFactory
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.sl.usermodel.SlideShowFactory
import org.apache.poi.sl.usermodel.TextShape

/**
 * Shows a Word, Excel or PowerPoint file opened from the app's lists: the text of a document, the
 * rows of each sheet or the text of each slide. The file comes in the "path" extra, its kind in
 * "fileType" (MainConstant.getFileType), and Util.file holds its stored details.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class FilesViewActivity : Hilt_FilesViewActivity(), View.OnClickListener {
    /**
     * Inflated on first use, which is setContentView in onCreate.
     */
    private val binding by lazy { ActivityFilesViewBinding.inflate(layoutInflater) }
    /**
     * Content of the popup menu opened from acivMore.
     */
    private val dialogOptionsBinding by lazy { DialogPdfViewBinding.inflate(layoutInflater) }
    private lateinit var viewModel: PdfViewModel
    private lateinit var popMenuWindow: PopupWindow
    /**
     * The same FileModel object as Util.file, so changing isFavorite here is visible through
     * Util.file as well.
     */
    private var file: FileModel? = null
    private var path = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        PdfReaderApp.sendFirebaseEvent("FilesView_onCreate")
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[PdfViewModel::class.java]
        file = Util.file
        // Falls back from the intent extra to the stored filePath and then to an empty string;
        // with an empty path the read fails and the load-failure text is shown.
        path = intent.getStringExtra("path") ?: file?.filePath ?: ""
        // File("").name is empty, so the title is blank when neither an extra nor a path is
        // present.
        binding.headerTitleText.text = intent.getStringExtra("name") ?: File(path).name
        setupViews()
        // fileType arrives as a string; a missing or non-numeric value becomes null and falls
        // through to the generic text extractor.
        loadDocument(intent.getStringExtra("fileType")?.toIntOrNull())
    }

    private fun setupViews() {
        // Premium members never see the banner area.
        binding.clCollapsibleBannerFilesView.visibility =
            if (PdfPrefs.getBoolean(this, "isPremiumMember", false)) View.GONE else View.VISIBLE
        popMenuWindow = PopupWindow(
            dialogOptionsBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gives the popup a background, which older platform versions need before
        // isOutsideTouchable can dismiss it.
        popMenuWindow.setBackgroundDrawable(BitmapDrawable())
        popMenuWindow.isOutsideTouchable = true
        // Editing and printing are not offered for these files, so those menu rows stay hidden.
        dialogOptionsBinding.llcEdit.visibility = View.GONE
        dialogOptionsBinding.llcPrint.visibility = View.GONE
        dialogOptionsBinding.llcFlip.setOnClickListener {
            popMenuWindow.dismiss()
            PdfReaderApp.sendFirebaseEvent("FilesView_flip")
            // Reads Util.orientation before flipping it: 0 requests landscape and stores 1, and 1
            // requests portrait and stores 0.
            requestedOrientation =
                if (Util.orientation == 0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Util.orientation = if (Util.orientation == 0) 1 else 0
        }
        dialogOptionsBinding.llcFavorite.setOnClickListener {
            popMenuWindow.dismiss()
            PdfReaderApp.sendFirebaseEvent("FilesView_favorite")
            file?.let {
                // Flips 0 to 1 or 1 to 0 in memory first, so the next menu opening shows the new
                // icon.
                it.isFavorite = if (it.isFavorite == 0) 1 else 0
                if (it.isFavorite == 1) viewModel.addToFavorite(it) else viewModel.removeFromFavorite(it)
            }
        }
        binding.acivBack.setOnClickListener(this)
        binding.acivShare.setOnClickListener(this)
        binding.acivMore.setOnClickListener(this)
    }

    /**
     * Reads the document off the main thread, then shows one text block per document, sheet or
     * slide, records the file in recents and asks for the banner.
     */
    private fun loadDocument(fileType: Int?) {
        binding.progressBar.visibility = View.VISIBLE
        // lifecycleScope runs on the main thread and cancels with the activity, so the view
        // updates below never outlive it.
        lifecycleScope.launch {
            val sections = withContext(Dispatchers.IO) {
                try {
                    readSections(File(path), fileType)
                } catch (e: Exception) {
                    // Any exception while reading, such as a bad format or a missing file, turns
                    // into null and the failure message.
                    null
                }
            }
            binding.progressBar.visibility = View.GONE
            // On failure the method returns early, so the file is not added to recents and no
            // banner is loaded.
            if (sections == null) {
                addSection(getString(R.string.can_t_load_file_is_corrupted))
                return@launch
            }
            sections.forEach { addSection(it) }
            // Stamped with the time the load finished.
            file?.let { viewModel.addToRecent(it, System.currentTimeMillis()) }
            if (!PdfPrefs.getBoolean(this@FilesViewActivity, "isPremiumMember", false)) {
                AdGlow.loadAndShowAdaptiveBanner(
                    this@FilesViewActivity,
                    getString(R.string.collapsible_banner_ad_id),
                    binding.flCollapsibleBannerFilesView
                ) { }
            }
        }
    }

    private fun readSections(document: File, fileType: Int?): List<String> = when (fileType) {
        // Opens the workbook read-only with no password. Each sheet becomes its name plus one line
        // per row, with cells joined by " | ". For example, sheet Q1 with rows [a, b] and [c]
        // gives "Q1\na | b\nc". POI's iterators visit only rows and cells that exist, so blank
        // gaps are skipped.
        MainConstant.FILE_TYPE_EXCEL -> WorkbookFactory.create(document, null, true).use { workbook ->
            val formatter = DataFormatter()
            workbook.map { sheet ->
                sheet.sheetName + "\n" + sheet.joinToString("\n") { row ->
                    row.joinToString(" | ") { formatter.formatCellValue(it) }
                }
            }
        }

        // One section per slide, made of its top-level text shapes joined by newlines; shapes
        // inside a group are not reached, and a slide without text yields an empty section.
        MainConstant.FILE_TYPE_POWER_POINT -> SlideShowFactory.create(document, null, true).use { slideShow ->
            slideShow.slides.map { slide ->
                slide.shapes.filterIsInstance<TextShape<*, *>>().joinToString("\n") { it.text }
            }
        }

        else -> ExtractorFactory.createExtractor(document).use { listOf(it.text) }
    }

    private fun addSection(text: String) {
        // Each call appends a new TextView to appFrame with 5sdp padding on every side, so
        // sections stack in the order given.
        val padding = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp)
        binding.appFrame.addView(TextView(this).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onClick(view: View?) {
        when (view) {
            // Goes through the dispatcher so that any registered back callbacks run first.
            binding.acivBack -> onBackPressedDispatcher.onBackPressed()
            binding.acivShare -> shareFile()
            binding.acivMore -> {
                popMenuWindow.showAsDropDown(binding.acivMore)
                // Sets the favorite icon each time the menu opens, so it shows the current
                // isFavorite value.
                Glide.with(this)
                    .load(if (file?.isFavorite == 1) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
                    .into(dialogOptionsBinding.acivFavorite)
            }
        }
    }

    private fun shareFile() {
        PdfReaderApp.sendFirebaseEvent("FilesView_share")
        // The authority must match the FileProvider declared for the app; a path outside its
        // configured roots makes getUriForFile throw IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            this, "com.elvibex.pdfreader.pdfviewer.imagetopdf.provider", File(path)
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        // Falls back to any type when no FileModel is known.
        shareIntent.type = file?.mimeType ?: "*/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)))
    }

    override fun onDestroy() {
        // Closes the menu if it is still showing when the activity is destroyed.
        popMenuWindow.dismiss()
        super.onDestroy()
    }
}
