/*
 * Lists the stored PDF files so the user can pick one to turn into images of the type the caller
 * passed in. File records from PdfViewModel are mapped to FileModel, filtered to the PDF mime type
 * and shown through FileAdapter. Tapping a file either starts PdfToImageActivity right away or
 * first asks for a password. Each tap clears the adapter's click listener, and it is set again in
 * onResume or when the password dialog is dismissed, so repeated taps cannot start a second
 * conversion.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityPdfToImageListBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogEnterPasswordBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.data.FileEntity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.data.ImageType
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter.FileAdapter
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class PdfToImageListActivity : Hilt_PdfToImageListActivity(),
    FileAdapter.OnFileClickListener {
    private val binding by lazy { ActivityPdfToImageListBinding.inflate(layoutInflater) }
    private val adapter by lazy { FileAdapter(false) }
    private val viewModel: PdfViewModel by viewModels()

    /**
     * Defaults to Jpg and is replaced in initVars by the "imageTypeKey" extra, then forwarded
     * unchanged to PdfToImageActivity.
     */
    private var imageType: ImageType = ImageType.Jpg
    /**
     * Created only when a password-protected file is tapped, which is why onDestroy checks
     * isInitialized before using it.
     */
    private lateinit var dialogPassword: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        Util.loadLocale(this)
        setContentView(binding.root)
        // Edge-to-edge drawing lets content sit under the status and navigation bars, so the root
        // is padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcPdfToImageList) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // initVars must run before setupViews, because the title chosen there depends on the
        // imageType read in initVars.
        initVars()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // The click handlers detach themselves after a tap, so they are attached again on every
        // resume, including the return from PdfToImageActivity.
        setupListeners()
    }

    private fun initVars() {
        PdfReaderApp.sendFirebaseEvent("PdfToImageList_onCreate")
        imageType =
            intent.getParcelableExtra("imageTypeKey") ?: ImageType.Jpg
        // On each emission, every entity becomes a FileModel with its last flag false, and only
        // "application/pdf" entries are kept; for example, three records with one image give two
        // rows. The first emission hides the loading view, and the empty view shows when no PDFs
        // remain.
        viewModel.filesList.observe(this) {
            val list = it.map { entity: FileEntity ->
                FileModel(
                    entity.id, entity.image, entity.fileName, entity.uri,
                    entity.dateTime, entity.fileSize, entity.isFavorite, entity.path,
                    entity.password, entity.mimeType, entity.filePath, entity.isLocked, false
                )
            }
            val newList = list.filter { file ->
                file.mimeType == "application/pdf"
            }
            adapter.submitList(newList)
            adapter.notifyDataSetChanged()

            binding.llcLoading.visibility = View.GONE
            binding.llcEmpty.visibility = if (newList.isEmpty()) View.VISIBLE else View.GONE
        }
    }


    private fun setupViews() {
        // Every type other than Png gets the JPG title.
        binding.actvTitle.text = when (imageType) {
            ImageType.Png -> getString(R.string.pdf_to_png)
            else -> getString(R.string.pdf_to_jpg)
        }
        binding.rvFiles.setHasFixedSize(true)
        binding.rvFiles.adapter = adapter
        binding.rvFiles.layoutManager = LinearLayoutManager(this)
    }

    private fun setupListeners() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.acivBack.setOnClickListener {
            // Clears itself so fast repeated taps trigger back only once; onResume sets it again.
            binding.acivBack.setOnClickListener(null)
            onBackPressedDispatcher.onBackPressed()
        }
        adapter.setOnFileClickListener(this)
    }

    override fun onFileClick(position: Int, fileEntity: FileModel) {
        PdfReaderApp.sendFirebaseEvent("PdfToImageList_fileSelected")
        // Further taps are ignored until the password dialog is dismissed or the screen resumes.
        adapter.setOnFileClickListener(null)
        if (!Util.isPasswordProtected(fileEntity)) {
            val intent = Intent(this, PdfToImageActivity::class.java)
            intent.putExtra("filePathKey", fileEntity.filePath)
            // The cast selects the Parcelable overload of putExtra, matching the
            // getParcelableExtra read in initVars.
            intent.putExtra("imageTypeKey", imageType as Parcelable)
            startActivity(intent)
        } else showEnterPasswordDialog(fileEntity)
    }

    private fun showEnterPasswordDialog(file: FileModel) {
        val dialogPasswordBinding = DialogEnterPasswordBinding.inflate(layoutInflater)

        // A new dialog is built for each protected file; because it is cancelable, back or an
        // outside tap also dismisses it.
        dialogPassword =
            MaterialAlertDialogBuilder(this).setView(dialogPasswordBinding.root).setCancelable(true)
                .create()
        dialogPassword.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogPasswordBinding.actvTitle.text = getString(R.string.enter_password)
        dialogPasswordBinding.acbCancel.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfToImageList_passwordNo")
            dialogPassword.dismiss()
        }
        dialogPasswordBinding.acbOkay.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfToImageList_passwordOkay")
            val password = dialogPasswordBinding.tilPassword.editText?.text.toString()
            val intent = Intent(this, PdfToImageActivity::class.java)
            intent.putExtra("filePathKey", file.filePath)
            intent.putExtra("imageTypeKey", imageType as Parcelable)
            // The password is passed as typed and is not checked here before the converter starts.
            intent.putExtra("passwordKey", password)
            startActivity(intent)
            dialogPassword.dismiss()
        }

        // Cancel, Okay and cancelling all end in a dismiss, so every way out of the dialog makes
        // file taps work again.
        dialogPassword.setOnDismissListener {
            adapter.setOnFileClickListener(this@PdfToImageListActivity)
        }

        dialogPassword.show()
    }

    /**
     * Enabled from construction; it logs the event and finishes instead of using default back
     * handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            PdfReaderApp.sendFirebaseEvent("PdfToImageList_back")
            finish()
        }
    }

    /**
     * Favorite and more taps do nothing on this screen.
     */
    override fun onFavoriteClick(position: Int, fileEntity: FileModel) {
    }

    override fun onMoreClick(position: Int, fileEntity: FileModel) {
    }

    override fun onDestroy() {
        super.onDestroy()
        PdfReaderApp.sendFirebaseEvent("PdfToImageList_onDestroy")
        // Dismissing here keeps the dialog's window from outliving the activity if it is destroyed
        // while the dialog is showing.
        if (::dialogPassword.isInitialized)
            dialogPassword.dismiss()
    }
}
