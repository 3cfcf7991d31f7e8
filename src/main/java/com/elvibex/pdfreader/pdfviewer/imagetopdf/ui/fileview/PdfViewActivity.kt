/*
 * Shows a single PDF in a full-screen viewer and offers back, share, print, orientation flip and
 * favorite actions around it. onCreate first checks storage permission. Without it, only a
 * permission dialog is shown, and a granted result calls recreate() so onCreate runs again. With
 * it, initVars loads the document, setupViews builds the options popup and setupListeners wires
 * the toolbar. The document comes either from Util.file, chosen inside the app, or from a content
 * URI in intent.data, read through MediaStore or, if that throws, through FileUtils.getPath. The
 * load, error, page-change and tap listeners drive the loading and error views, recent history,
 * the saved page in Util.pageNumber and toolbar visibility.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityPdfViewBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogPdfViewBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogPermissionsBinding
import com.selrizo.document_reader_lib.adapters_All.Adapter_Print_PdfDocument
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.FileUtils
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.app.glow.managers.AdGlow
import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.model.ReviewErrorCode
import com.shockwave.pdfium.PdfPasswordException
import com.tom_roush.pdfbox.pdmodel.PDDocument
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles toolbar clicks through onClick and the favorite toggle through onCheckedChanged, besides
 * the PDF view callbacks held as properties near the end.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PdfViewActivity : Hilt_PdfViewActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Play in-app review client. It is created only in initVars, so it stays uninitialized on the
     * permission-dialog path, and onBackPressed checks isInitialized before using it.
     */
    private lateinit var manager: ReviewManager
    internal lateinit var viewModel: PdfViewModel

    /**
     * Inflated lazily on first access, which in onCreate happens either in setContentView or when
     * the insets listener is attached.
     */
    internal val binding by lazy { ActivityPdfViewBinding.inflate(layoutInflater) }
    /**
     * Content of the options popup with flip, print and favorite rows; onErrorListener disables
     * its print row.
     */
    private val dialogOptionsBinding by lazy { DialogPdfViewBinding.inflate(layoutInflater) }

    /**
     * Holds the latest print-error toast so onDestroy can cancel it; it is assigned only in
     * printFile.
     */
    internal lateinit var toast: Toast
    /**
     * Created only by showPermissionDialog, while popMenuWindow is created only by setupViews, so
     * each exists on just one of the two onCreate paths; onDestroy checks both before dismissing.
     */
    private lateinit var dialogPermission: Dialog
    private lateinit var popMenuWindow: PopupWindow

    /**
     * True when the document came from intent.data rather than Util.file; onDestroy then opens
     * HomeActivity, and flipFile clears it.
     */
    private var isFileOpenedFromOutside = false

    /**
     * In-app document; null for outside files, which makes print and share use pdfFilePath and
     * makes the favorite actions do nothing.
     */
    internal var file: FileModel? = null
    /**
     * Path resolved by FileUtils.getPath in the fallback branch of initVars; it stays empty
     * otherwise, and print and share use it only when file is null.
     */
    internal var pdfFilePath: String = ""
    /**
     * Passed to the PDF view and, when non-blank, makes printFile open the document through
     * PDFBox; empty when the intent carries no passwordKey extra.
     */
    internal var password: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        Util.loadLocale(this)
        PdfReaderApp.sendFirebaseEvent("PdfView_onCreate")

        // Without the permission, setContentView is never called and only the dialog appears;
        // granting later triggers recreate(), which re-enters here and takes the first branch.
        if (Util.isPermissionGranted(this)) {
            setContentView(binding.root)
            initVars()
            setupViews()
            setupListeners()
        } else {
            showPermissionDialog()
        }
        // Edge-to-edge draws behind the system bars, so their sizes are applied as padding on
        // llcPdfView; returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcPdfView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }
    }

    /**
     * Non-cancelable, so the user must pick an answer: No leaves the screen through onBackPressed,
     * and Yes starts the platform-specific permission request while the dialog stays open.
     */
    private fun showPermissionDialog() {
        val bindingDialog = DialogPermissionsBinding.inflate(layoutInflater)
        dialogPermission =
            MaterialAlertDialogBuilder(this)
                .setView(bindingDialog.root)
                .setCancelable(false)
                .create()

        // Removes the default dialog window background behind the inflated layout.
        dialogPermission.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindingDialog.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfView_permissionNo")
            dialogPermission.dismiss()
            // manager is never initialized on this path, so onBackPressed skips the review flow
            // and just closes the screen.
            onBackPressed()
        }

        bindingDialog.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("PdfView_permissionYes")
            requestPermission()
        }

        dialogPermission.show()
    }

    /**
     * From Android 11 (API R) the all-files-access settings screen is opened, first for this
     * package through a URI of the form package:<packageName>, and if launching that throws, the
     * general screen listing all apps. Older releases ask at runtime for both entries of
     * permissions, with the answer arriving in onRequestPermissionsResult.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory("android.intent.category.DEFAULT")
                intent.data = Uri.parse(String.format("package:%s", packageName))
                permissionLauncher.launch(intent)
            } catch (e: Exception) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                permissionLauncher.launch(intent)
            }

        } else {
            ActivityCompat.requestPermissions(
                this, permissions, Util.PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction before the
     * activity starts, as the Activity Result API requires. The result code is ignored; on return
     * the actual state is read from isExternalStorageManager, and a grant recreates the activity
     * so onCreate takes the permitted path.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only the R branch of requestPermission launches this contract, so older releases
                // have nothing to handle here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show()
                        recreate()
                    } else {
                        Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                    }
                }
            }

    /**
     * Called from onLoadCompleteListener, so a banner is requested only after a document has
     * loaded, and never when isPremiumMember is true; setupViews hides the banner container for
     * the same flag.
     */
    private fun loadAds() {
        val isAdsDisabled = PdfPrefs.getBoolean(this, "isPremiumMember", false)
        if (!isAdsDisabled) {
            val bannerAd = getString(R.string.collapsible_banner_ad_id)
            AdGlow.loadAndShowAdaptiveBanner(this, bannerAd,binding.flCollapsibleBannerPdfView) {

            }
        }
    }

    /**
     * Chooses the document source and starts loading: Util.file goes straight to the PDF view,
     * while a content URI is first resolved through MediaStore. Any exception other than
     * IllegalStateException, for example from a provider lacking one of the queried columns, lands
     * in the fallback that derives a path with FileUtils.getPath and loads that instead.
     */
    private fun initVars() {
        manager = ReviewManagerFactory.create(this)
        viewModel = ViewModelProvider(this)[PdfViewModel::class.java]
        password = intent.getStringExtra("passwordKey").orEmpty()
        // Util.file is set by the screen that opened this one; a PDF sent by another app arrives
        // through intent.data, which then opens instead.
        file = if (intent.data == null) Util.file else null
        // Reset before choosing the source; only the intent.data branch sets it back to true.
        isFileOpenedFromOutside = false
        try {
            if (file != null) {
                binding.actvFileName.text = file?.fileName
                // Glide throws when given a destroyed activity, so the share icon is loaded only
                // while this one is still alive.
                if (!isDestroyed && !isFinishing) {
                    Glide.with(this)
                        .load(R.drawable.ic_share_1)
                        .into(binding.acivShare)
                }

                val fileToLoad: File = File(file!!.filePath)
                // One sdp unit in pixels, used as the gap between rendered pages.
                val margin: Int = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)

                // The listeners passed here are properties declared further down; property
                // initializers run during construction, before onCreate, so they are already set.
                // defaultPage reads Util.pageNumber, which onPageChangeListener keeps updating, so
                // a recreated screen, for example after flipFile, reopens on the last viewed page.
                binding.pdfView.fromFile(fileToLoad)
                    .enableDoubletap(true)
                    .password(password)
                    .defaultPage(Util.pageNumber)
                    .onLoad(onLoadCompleteListener)
                    .onError(onErrorListener)
                    .onPageChange(onPageChangeListener)
                    .onTap(onTapListener)
                    .scrollHandle(scrollHandle)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .enableAnnotationRendering(true)
                    .enableAntialiasing(true)
                    .spacing(margin)
                    .nightMode(false)
                    .load()

            } else {
                isFileOpenedFromOutside = true
                // A null URI reaches this line only when Util.file was also null; the method then
                // returns with nothing loaded.
                val fileUri: Uri = intent.data ?: return
                val columns = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE
                )
                // query returns null when the provider cannot serve the URI, and then nothing is
                // loaded. An empty cursor is closed at once; otherwise the cursor, already on its
                // first row, is passed with the column indexes to readFileRows.
                contentResolver.query(fileUri, columns, null, null, null)
                    ?.let { cursor ->
                        if (cursor.moveToFirst()) {
                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is absent, which sends control to the generic catch below and its
                            // path-based fallback.
                            val idColumn: Int =
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                            val filePathColumn: Int =
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                            val fileNameColumn: Int =
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                            val fileDateModifiedColumn: Int =
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                            val fileMimeTypeColumn: Int =
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                            val fileSizeColumn: Int =
                                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)

                            // The query and column lookup run on the main thread; only
                            // readFileRows moves to the IO dispatcher.
                            CoroutineScope(Dispatchers.IO).launch {
                                readFileRows(
                                    this,
                                    cursor,
                                    idColumn,
                                    filePathColumn,
                                    fileUri,
                                    fileNameColumn,
                                    fileDateModifiedColumn,
                                    fileMimeTypeColumn,
                                    fileSizeColumn
                                )
                            }
                        } else {
                            cursor.close()
                        }
                    }
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException is treated as an unreadable document: the user is told, and
            // the screen closes without trying the path fallback.
            Toast.makeText(
                this,
                R.string.the_file_is_either_partially_downloaded_or_corrupted,
                Toast.LENGTH_SHORT
            ).show()
            onBackPressed()
        } catch (e: Exception) {
            Log.e("Testing", "initVars: ${e.message}", e)
            // Fall back to resolving a file path straight from the intent URI
            val uri = intent.data
            if (uri != null) {
                pdfFilePath = "${FileUtils.getPath(this, uri)}"

                // The title is the last path segment; for example,
                // /storage/emulated/0/Download/report.pdf gives report.pdf, and a path without
                // slashes is shown whole.
                binding.actvFileName.text = pdfFilePath.split("/").last()

                if (!isDestroyed && !isFinishing) {
                    Glide.with(this)
                        .load(R.drawable.ic_share_1)
                        .into(binding.acivShare)
                }

                val fileToLoad: File = File(pdfFilePath)
                val margin: Int = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)

                // Same configuration as the in-app branch, including the saved page and the
                // password, but pointed at the resolved path.
                binding.pdfView.fromFile(fileToLoad)
                    .enableDoubletap(true)
                    .password(password)
                    .defaultPage(Util.pageNumber)
                    .onLoad(onLoadCompleteListener)
                    .onError(onErrorListener)
                    .onPageChange(onPageChangeListener)
                    .onTap(onTapListener)
                    .scrollHandle(scrollHandle)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .enableAnnotationRendering(true)
                    .enableAntialiasing(true)
                    .spacing(margin)
                    .nightMode(false)
                    .load()
            }
        }
    }

    /**
     * Runs after initVars, so for outside files the favorite row sees a null file and toggling
     * does nothing. Each popup row dismisses the popup before acting.
     */
    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        Util.setNavigationBarColor(window, ContextCompat.getColor(this, R.color.white), true)

        binding.clCollapsibleBannerPdfView.visibility =
            if (PdfPrefs.getBoolean(
                    this,
                    "isPremiumMember",
                    false
                )
            ) View.GONE else View.VISIBLE

        // Wrap-content sizing lets the popup take the size of the options layout; onClick shows it
        // anchored under the more button.
        popMenuWindow = PopupWindow(
            dialogOptionsBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A background is set together with isOutsideTouchable so that a touch outside closes the
        // popup; older Android releases dismiss on an outside touch only when a background exists.
        popMenuWindow.setBackgroundDrawable(BitmapDrawable())
        popMenuWindow.isOutsideTouchable = true

        dialogOptionsBinding.llcFlip.setOnClickListener {
            popMenuWindow.dismiss()
            flipFile()
        }

        dialogOptionsBinding.llcPrint.setOnClickListener {
            popMenuWindow.dismiss()
            printFile()
        }

        dialogOptionsBinding.llcFavorite.setOnClickListener {
            popMenuWindow.dismiss()
            PdfReaderApp.sendFirebaseEvent("PdfView_favorite")
            // Toggle rule: 0 becomes 1 and the file is added to favorites; any other value becomes
            // 0 and the file is removed. For example, isFavorite 1 becomes 0 and
            // removeFromFavorite runs. onCheckedChanged repeats the same rule.
            file?.apply {
                isFavorite = if (isFavorite == 0) 1
                else 0
                if (isFavorite == 1) {
                    viewModel.addToFavorite(this)
                } else {
                    viewModel.removeFromFavorite(this)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.acivBack.setOnClickListener(this)
        binding.acivShare.setOnClickListener(this)
        binding.acivMore.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Matches by identity against the views registered in setupListeners; any other view falls
        // through without action.
        when (view) {
            binding.acivBack -> {
                onBackPressed()
            }

            binding.acivShare -> {
                shareFile()
            }

            binding.acivMore -> {
                // The popup is shown first, then its favorite icon is refreshed from the current
                // isFavorite, so it reflects toggles made since it was last opened; outside files
                // keep whatever icon was last drawn.
                popMenuWindow.showAsDropDown(binding.acivMore)
                dialogOptionsBinding.apply {
                    file?.apply {

                        if (isFavorite == 1) {
                            Glide.with(this@PdfViewActivity)
                                .load(R.drawable.ic_favorite_selected)
                                .into(dialogOptionsBinding.acivFavorite)
                        } else {
                            Glide.with(this@PdfViewActivity)
                                .load(R.drawable.ic_favorite_unselected)
                                .into(dialogOptionsBinding.acivFavorite)
                        }

                    }
                }
            }
        }
    }

    private fun printFile() {
        PdfReaderApp.sendFirebaseEvent("PdfView_print")
        // Unprotected files go straight to Adapter_Print_PdfDocument. Protected files are opened
        // with the password through PDFBox and handed to printPdfPages with a temp.pdf target
        // under filesDir.
        if (password.trim().isEmpty()) {
            // The inner try around each adapter covers construction failures with a toast. The
            // outer catches cover print() itself: a RuntimeException shows a toast and is logged,
            // and any other exception is only logged.
            try {
                // Outside files print from pdfFilePath and in-app files from file.filePath; the
                // two branches are otherwise identical.
                if (file == null) {
                    val printManager = getSystemService(PRINT_SERVICE) as PrintManager
                    val printAdapter = try {
                        Adapter_Print_PdfDocument(this, pdfFilePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        toast = Toast.makeText(this, e.message, Toast.LENGTH_SHORT)
                        toast.show()
                        null
                    }
                    if (printAdapter != null)
                        printManager.print(
                            "Document",
                            printAdapter,
                            PrintAttributes.Builder().build()
                        )
                } else {
                    val printManager = getSystemService(PRINT_SERVICE) as PrintManager
                    val printAdapter = try {
                        Adapter_Print_PdfDocument(this, file!!.filePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        toast = Toast.makeText(this, e.message, Toast.LENGTH_SHORT)
                        toast.show()
                        null
                    }
                    if (printAdapter != null)
                        printManager.print(
                            "Document",
                            printAdapter,
                            PrintAttributes.Builder().build()
                        )
                }
            } catch (e: RuntimeException) {
                toast = Toast.makeText(this, e.message, Toast.LENGTH_SHORT)
                toast.show()
                Log.e("Testing", "printFile: ${e.message}", e)
            } catch (e: Exception) {
                Log.e("Testing", "printFile: ${e.message}", e)
            }
        } else {
            // Target folder under app-private storage. mkdir and mkdirs both return false without
            // error when it already exists, and mkdirs also creates missing parents.
            val folder: File = File(filesDir, "Unlock Pdf")
            val file: File = File(this.file?.filePath.toString())
            val fileout = File(folder, "temp.pdf")
            folder.mkdir()
            folder.mkdirs()
            // Loading with the password fails for a wrong password or an unreadable file; the
            // message is shown and printing stops.
            val document: PDDocument = try {
                PDDocument.load(file, password)
            } catch (e: Exception) {
                Log.e("Testing", "printFile: ${e.message}", e)
                toast = Toast.makeText(this, e.message, Toast.LENGTH_SHORT)
                toast.show()
                return
            }
            // The page count is read on the main thread and passed with the open document to
            // printPdfPages, which then runs on the IO dispatcher with fileout as its target.
            val position: Int = document.numberOfPages
            CoroutineScope(Dispatchers.IO).launch {
                printPdfPages(
                    document = document,
                    pages = position,
                    pdfUri = fileout,
                    context = this@PdfViewActivity
                )
            }
        }
    }

    /**
     * Toggles between two orientations stored in Util.orientation: 0 requests landscape and stores
     * 1, and any other value requests portrait and stores 0. Starting at 0, one tap gives
     * landscape and 1, a second gives portrait and 0. The flag is cleared first so that, if the
     * orientation change destroys this instance, onDestroy does not start HomeActivity.
     */
    private fun flipFile() {
        PdfReaderApp.sendFirebaseEvent("PdfView_flip")
        isFileOpenedFromOutside = false
        requestedOrientation =
            if (Util.orientation == 0) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        Util.orientation =
            if (Util.orientation == 0) {
                1
            } else {
                0
            }
    }

    /**
     * Called only for configuration changes this activity handles itself rather than through
     * recreation; the locale is reapplied so later resource lookups keep the chosen language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Util.loadLocale(this)
    }

    /**
     * Shares through a content URI from FileProvider under the given authority, which must match
     * the provider declared for the app. getUriForFile throws IllegalArgumentException for files
     * outside the provider's configured paths, and that is only logged here.
     */
    private fun shareFile() {
        PdfReaderApp.sendFirebaseEvent("PdfView_share")
        try {
            // Outside files use pdfFilePath and in-app files use file.filePath; the rest of the
            // share intent is the same.
            if (file == null) {
                val myFile = File(pdfFilePath)
                val uri = FileProvider.getUriForFile(
                    this,
                    "com.elvibex.pdfreader.pdfviewer.imagetopdf.provider",
                    myFile
                )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "application/pdf"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)))
            } else {
                val myFile = File(file!!.filePath)
                val uri = FileProvider.getUriForFile(
                    this, "com.elvibex.pdfreader.pdfviewer.imagetopdf.provider", myFile
                )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "application/pdf"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)))
            }
        } catch (e: IllegalArgumentException) {
            Log.e("Testing", "shareFile: ${e.message}", e)
        } catch (e: Exception) {
            Log.e("Testing", "shareFile: ${e.message}", e)
        }
    }

    /**
     * Same favorite toggle as the popup row; the button and checked arguments are ignored, so each
     * call flips the stored value once.
     */
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        PdfReaderApp.sendFirebaseEvent("PdfView_favorite")
        file?.apply {
            isFavorite = if (isFavorite == 0) 1
            else 0
            if (isFavorite == 1) {
                viewModel.addToFavorite(this)
            } else {
                viewModel.removeFromFavorite(this)
            }
        }
    }

    /**
     * Dismisses whichever of the dialog and popup this path created, so no window outlives the
     * activity. For outside files, HomeActivity is started with FLAG_ACTIVITY_NEW_TASK before
     * super.onDestroy. The last print-error toast is cancelled afterwards.
     */
    override fun onDestroy() {
        PdfReaderApp.sendFirebaseEvent("PdfView_onDestroy")

        if (this::dialogPermission.isInitialized)
            dialogPermission.dismiss()

        if (this::popMenuWindow.isInitialized)
            popMenuWindow.dismiss()

        if (isFileOpenedFromOutside) {
            startActivity(Intent(this@PdfViewActivity, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        super.onDestroy()

        if (this::toast.isInitialized)
            toast.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        PdfReaderApp.sendFirebaseEvent("PdfView_back")
        // The review calls are asynchronous: the request is only started here, and
        // super.onBackPressed runs at once, so leaving the screen never waits for the review
        // result.
        if (this::manager.isInitialized) {
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow: Task<Void?> = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener {
                        Log.e("Testing", "onBackPressed: onReviewCompleted")
                    }
                } else {
                    try {
                        // ReviewException carries a Play review error code; a failure of another
                        // type makes the cast throw ClassCastException, which is caught below and
                        // logged with its message.
                        @ReviewErrorCode val reviewErrorCode =
                            (task.exception as ReviewException).errorCode
                        Log.e(
                            "Testing",
                            "onBackPressed: Error -> $reviewErrorCode :: ${task.exception}"
                        )
                    } catch (e: ClassCastException) {
                        Log.e("Testing", "onBackPressed: Error -> ${e.message}", e)
                    } catch (e: Exception) {
                        Log.e("Testing", "onBackPressed: Error -> ${e.message}", e)
                    }
                }
            }
        }

        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles the runtime request that requestPermission makes below Android R.
        if (Util.PERMISSION_REQUEST_CODE == requestCode) {
            if (grantResults.isNotEmpty()) {
                // Indices follow the order of the permissions array: 0 is read and 1 is write.
                // Granting both recreates the activity so onCreate takes the permitted path.
                val readPermission: Boolean = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val writePermission: Boolean = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (readPermission && writePermission) {
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show()
                    recreate()
                } else {
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, so the first such permission opens this app's
                    // settings page and the loop stops. A denial that can still be asked again
                    // only shows the toast.
                    for (permission: String? in permissions) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission!!)) {
                            val intent: Intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri: Uri? = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                            break
                        }
                    }
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Empty results mean the request was interrupted before the user answered; the
                // same settings check runs, and a different message is shown.
                for (permission: String? in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission!!)) {
                        val intent: Intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri: Uri? = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        break
                    }
                }
                Toast.makeText(this, R.string.you_denied_permission, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fires once the document has loaded: in-app files are added to recent with the current time
     * in milliseconds, the loading and error views are hidden, and only then are ads requested.
     */
    internal val onLoadCompleteListener: OnLoadCompleteListener = OnLoadCompleteListener {
        if (file != null) {
            viewModel.addToRecent(file!!, System.currentTimeMillis())
        }
        binding.apply {
            llcLoading.visibility = View.GONE
            actvError.visibility = View.GONE
        }
        loadAds()
    }

    /**
     * Hides the loading view, shows the error view and disables the popup's print row. For a
     * PdfPasswordException, such as a missing or wrong passwordKey, the text says the password is
     * incorrect; otherwise actvError keeps its layout text.
     */
    internal val onErrorListener: OnErrorListener = OnErrorListener {
        Log.e("Testing", "${it.message}", it)
        binding.apply {
            dialogOptionsBinding.llcPrint.isEnabled = false
            llcLoading.visibility = View.GONE
            actvError.visibility = View.VISIBLE

            if (it is PdfPasswordException) {
                actvError.text = getString(R.string.password_is_incorrect)
            }
        }
    }

    /**
     * Stores the zero-based page in Util.pageNumber, which initVars passes to defaultPage on the
     * next load; pageCount is unused.
     */
    internal val onPageChangeListener: OnPageChangeListener =
        OnPageChangeListener { page: Int, pageCount: Int ->
            Util.pageNumber = page
        }

    /**
     * Created during construction with this activity and passed to the PDF view in both load paths
     * of initVars.
     */
    internal val scrollHandle: ScrollHandle = PdfViewScrollHandle(this)

    /**
     * Each single tap flips the toolbar between shown and hidden; returning true reports the tap
     * as handled.
     */
    internal val onTapListener: OnTapListener =
        OnTapListener {
            binding.llcToolbar.visibility =
                if (binding.llcToolbar.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            true
        }

    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as the read result and
     * grantResults[1] as the write result.
     */
    private val permissions: Array<String> = arrayOf<String>(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

}
