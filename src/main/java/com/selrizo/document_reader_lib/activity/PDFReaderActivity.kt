/*
 * Shows a PDF file whose path arrives in the intent's "path" extra, and lets the user print it.
 * onCreate first tries to load the file with PDFBox. If that works, the file goes straight to the
 * viewer; if loading throws, UnLockDialog asks for a password. The dialog decrypts the file, saves
 * an unsecured copy into Helper's directory and hands that copy to the activity's viewer. Cancel
 * in the dialog closes the activity through the Helper.onFinish callback, which onCreate sets
 * before any dialog can appear.
 */
package com.selrizo.document_reader_lib.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.github.barteksc.pdfviewer.util.FitPolicy
import com.selrizo.document_reader_lib.R
import com.selrizo.document_reader_lib.adapters_All.Adapter_Print_PdfDocument
import com.selrizo.document_reader_lib.databinding.ActivityPdfReaderBinding
import com.selrizo.document_reader_lib.utils.Helper
import com.tom_roush.pdfbox.pdmodel.PDDocument

import java.io.File

@Suppress("DEPRECATION")
class PDFReaderActivity : AppCompatActivity() {
    private val binding: ActivityPdfReaderBinding by lazy { ActivityPdfReaderBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpColor()

        // When the extra is missing, both values are null, nothing is loaded and only the toolbar
        // is set up.
        val filePathFromIntent = intent.getStringExtra("path")
        val filePdfIntent: File? = filePathFromIntent?.let { File(it) }
        // Helper.onFinish is shared static state, and it is how UnLockDialog's cancel button
        // reaches this activity's finish().
        Helper.onFinish = {
            finish()
        }

        filePdfIntent?.let {
            checkAndDisplayPdf(it)
        }

        binding.pdfTollbar.backButton.setOnClickListener {
            finish()
        }

        binding.pdfTollbar.leftTextViewTollbar.visibility = View.GONE
        binding.pdfTollbar.saveButton.visibility = View.GONE
        binding.pdfTollbar.mainTitle.text = getString(R.string.viewFile)
        binding.pdfTollbar.pdfToolbarIv.visibility = View.VISIBLE
        binding.pdfTollbar.pdfToolbarIv.setOnClickListener {
            // This passes the intent's path string, which may be null, not any unlocked copy.
            printFile(filePathFromIntent)
        }
    }

    /**
     * The document is loaded only as a check and closed at once. Any exception from that load,
     * such as a missing password, leads to the unlock dialog instead of the viewer.
     */
    private fun checkAndDisplayPdf(filePdf: File) {
        try {
            val document = PDDocument.load(filePdf)
            document.close()

            setupPdfView(filePdf)
        } catch (e: Exception) {
            // After a rotation the restored dialog is already there.
            if (supportFragmentManager.findFragmentByTag("CustomSetWallpaperFragment") == null) {
                UnLockDialog(filePdf).show(
                    supportFragmentManager,
                    "CustomSetWallpaperFragment"
                )
            }
        }
    }


    private fun setUpColor() {
        Helper.changeStatusMenuColor(this)
        Helper.changeStatusBarColor(this)
        supportActionBar?.hide()
    }

    /**
     * Pages scroll vertically from page 0, fit both width and height, and sit 50 apart. No
     * password is passed, so only files that open without one should reach this method.
     */
    private fun setupPdfView(filePdf: File) {
        binding.pdfViewer.fromFile(filePdf)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true)
            .spacing(50)
            .autoSpacing(false)
            .pageFitPolicy(FitPolicy.BOTH)
            .fitEachPage(false)
            .pageSnap(false)
            .pageFling(true)
            .nightMode(false)
            .load()
    }


    /**
     * If the print adapter's constructor throws, the stack trace is printed and no print job
     * starts.
     */
    private fun printFile(pdfFilePath: String?) {
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        val printAdapter = try {
            Adapter_Print_PdfDocument(this, pdfFilePath)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        printAdapter?.let {
            printManager.print("Document", it, PrintAttributes.Builder().build())
        }
    }


    class UnLockDialog() : DialogFragment() {
        // The file travels in the arguments, so the system can recreate the dialog.
        private val filePdf: File by lazy { File(requireArguments().getString("path")!!) }

        constructor(filePdf: File) : this() {
            arguments = Bundle().apply { putString("path", filePdf.path) }
        }

        @SuppressLint("MissingInflatedId")
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // The window background and no-title feature are set here, before the inflated view
            // becomes the dialog's content.
            dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_dialog)
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            return inflater.inflate(R.layout.un_lock_dialog_layout, container, false)
        }

        override fun onStart() {
            super.onStart()
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            // The dialog spans the screen width less 64 pixels; on a 1080-pixel-wide screen it is
            // 1016 wide, with its height following the content.
            dialog?.window?.setLayout(width - 64, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val cancelButton = view.findViewById<Button>(R.id.cancelButton)
            val okButton = view.findViewById<Button>(R.id.okButton)
            val lockIv = view.findViewById<ImageView>(R.id.lockIv)
            val passwordField = view.findViewById<EditText>(R.id.confirmTv)

            lockIv.setOnClickListener {}
            cancelButton.setOnClickListener {
                Helper.onFinish?.invoke()
                lockDialogFileDismiss()
            }

            // Opens the document with the entered password and saves a copy without its security
            okButton.setOnClickListener {
                // The output directory is looked up again on every press, before the password is
                // read.
                Helper.parentDirectory =
                    Helper.getDirectory(Helper.D_NAME, requireContext())
                val passwordPdf = passwordField.text.toString()
                if (passwordPdf.isNotEmpty()) {
                    try {
                        val document = PDDocument.load(filePdf, passwordPdf)
                        // The saved copy then carries no encryption, so the viewer can open it
                        // without a password.
                        document.setAllSecurityToBeRemoved(true)
                        val parentDirectory = Helper.parentDirectory
                        // With no directory, nothing is saved and the dialog stays open without
                        // any message.
                        if (parentDirectory != null) {
                            // The copy takes the source file's name inside the output directory.
                            val unlockedFile = File(parentDirectory, filePdf.name)
                            document.save(unlockedFile)
                            document.close()
                            // The unlocked copy needs no password, so the viewer shows it.
                            (activity as? PDFReaderActivity)?.setupPdfView(unlockedFile)
                            lockDialogFileDismiss()
                        }
                    } catch (e: Exception) {
                        // Any exception from loading or saving ends up here, so every such failure
                        // shows this same message.
                        Toast.makeText(context, "Your password incorrect", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "Please enter password", Toast.LENGTH_SHORT).show()
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            // Touches outside the dialog do not close it, so the buttons remain the way out.
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        private fun lockDialogFileDismiss() {
            dialog?.dismiss()
        }
    }


}
