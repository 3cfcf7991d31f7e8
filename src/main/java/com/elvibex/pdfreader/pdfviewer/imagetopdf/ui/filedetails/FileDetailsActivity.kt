/*
 * Shows the name, date, size and path of the file held in Util.file, and logs analytics events on
 * create, back and destroy. onCreate sets up the edge-to-edge layout, fills the views once and
 * registers a back callback. The Done button goes through the same back dispatcher, so both ways
 * out log the same event and finish the activity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.filedetails

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityFileDetailsBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util

class FileDetailsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * The binding is lazy, so the layout is first inflated at setContentView, after
     * Util.loadLocale has run.
     */
    private val binding: ActivityFileDetailsBinding by lazy {
        ActivityFileDetailsBinding.inflate(layoutInflater)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("FileDetails_back")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this@FileDetailsActivity)
        setContentView(binding.root)
        // Edge-to-edge lets content draw under the system bars, so the root view is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcFileDetails) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initVars()
        setupViews()
        setupListeners()
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("FileDetails_onCreate")
    }

    private fun setupViews() {
        binding.apply {
            // If Util.file is null, nothing is set and the views keep their layout text. The date
            // line shows the time first, then the date.
            Util.file?.apply {
                actvName.text = fileName
                actvDate.text =
                    "${Util.convertLongToTime(dateTime)} ${Util.convertLongToDate(dateTime)}"
                actvSize.text = Util.formatFileSize(fileSize)
                actvPath.text = filePath
            }
        }
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(
            this@FileDetailsActivity,
            backPressedCallback
        )

        binding.actvDone.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.actvDone -> {
                // Routing through the dispatcher makes backPressedCallback log FileDetails_back
                // and finish, just as a system back press does.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("FileDetails_onDestroy")
    }

}
