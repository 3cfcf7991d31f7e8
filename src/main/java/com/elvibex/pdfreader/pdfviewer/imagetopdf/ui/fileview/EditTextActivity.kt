/*
 * Shows a text file read from disk in a locked EditText, lets the user unlock it for editing, and
 * writes the edited text back to the same file. The screen is built only when
 * Util.isPermissionGranted reports true; otherwise a dialog leads to the all-files-access settings
 * screen (API 30+) or a runtime request, and a grant recreates the activity. The file comes from
 * Util.file when opened inside the app, or from intent.data, which is resolved through MediaStore
 * on an IO coroutine into a FileModel whose favorite and recent state go through PdfViewModel. A
 * TextWatcher marks edits in the shared Util.editedText flag and hides share and more until
 * saveChanges runs.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import android.Manifest
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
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
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.elvibex.pdfreader.pdfviewer.imagetopdf.PdfReaderApp
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityEditTextBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogPdfViewBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogPermissionsBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.DialogSaveChangesBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.HomeActivity
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.FileUtils
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.PdfPrefs
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel.PdfViewModel
import com.app.glow.managers.AdGlow
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies Hilt_EditTextActivity as the base class. The activity is itself the click listener
 * for the back, share and more icons, and a checked-change listener that toggles the favorite
 * flag.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditTextActivity : Hilt_EditTextActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Inflated on first access, so the insets listener in onCreate creates this binding even when
     * only the permission dialog is shown and the layout is never set.
     */
    private val binding: ActivityEditTextBinding by lazy {
        ActivityEditTextBinding.inflate(layoutInflater)
    }
    /**
     * Assigned only in initVars. In this class file is also set only inside initVars, so onDestroy
     * reaches viewModel only after initVars has run.
     */
    lateinit var viewModel: PdfViewModel
    private var manager: ReviewManager? = null
    /**
     * Holds the path from FileUtils.getPath in the fallback branch of initVars; saveChanges and
     * shareFile use it whenever file is null.
     */
    private var textFilePath: String = ""
    private var dialogPermission: Dialog? = null
    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts. The result code is ignored and access is re-read from
     * Environment.isExternalStorageManager; on a grant, recreate() reruns onCreate so the
     * permission check passes and the full layout loads.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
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
     * Runtime permissions for devices below API 30. The order matters: onRequestPermissionsResult
     * reads grantResults[0] as read and grantResults[1] as write.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    /**
     * Content view of popMenuWindow, inflated once and reused each time the popup opens, including
     * the favorite icon refresh in onClick.
     */
    private val dialogOptionsBinding: DialogPdfViewBinding by lazy {
        DialogPdfViewBinding.inflate(layoutInflater)
    }
    private var popMenuWindow: PopupWindow? = null
    var file: FileModel? = null
    private var dialogSaveChanges: Dialog? = null
    /**
     * True only when the file came from intent.data. onDestroy then starts HomeActivity. flipFile
     * clears it before changing orientation, so a destroy caused by that change does not open
     * HomeActivity.
     */
    private var isFileOpenedFromOutside = false
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        Util.loadLocale(this)

        PdfReaderApp.sendFirebaseEvent("EditText_onCreate")

        // Without the permission, only the dialog appears and initVars never runs, so manager,
        // viewModel and the save dialog all stay unset.
        if (Util.isPermissionGranted(this)) {
            setContentView(binding.root)
            loadAds()
            initVars()
            setupViews()
            setupListeners()
        } else {
            showPermissionDialog()
        }

        // enableEdgeToEdge lets content draw behind the system bars, so the root container is
        // padded by their insets to keep its views clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llcEditText) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick an option. "No" calls onBackPressed;
     * because manager is still null there, it skips the review flow and simply leaves. "Yes" keeps
     * the dialog open while the settings screen or the system prompt appears.
     */
    private fun showPermissionDialog() {
        val dialogBinding = DialogPermissionsBinding.inflate(layoutInflater)
        dialogPermission = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setCancelable(false).create()
        dialogPermission?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("EditText_permissionNo")
            dialogPermission?.dismiss()
            onBackPressed()
        }
        dialogBinding.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("EditText_permissionYes")
            requestPermission()
        }
        dialogPermission?.show()
    }

    /**
     * On API 30+ it first opens the app's own all-files-access page, e.g. the URI "package:" plus
     * packageName. If launching that throws, it opens the general all-files-access list instead.
     * Both results go to permissionLauncher. Older versions get a runtime request answered in
     * onRequestPermissionsResult.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data =
                    Uri.parse(java.lang.String.format("package:%s", packageName))
                permissionLauncher.launch(intent)
            } catch (e: Exception) {
                val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                permissionLauncher.launch(intent)
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, Util.PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * The banner loads only when the isPremiumMember preference is false; setupViews hides the
     * banner container under the same flag.
     */
    private fun loadAds() {
        if (!PdfPrefs.getBoolean(this, "isPremiumMember", false))
            AdGlow.loadAndShowAdaptiveBanner(
                this,
                getString(R.string.collapsible_banner_ad_id),
                binding.flCollapsibleBannerEditText
            ) { }
    }

    /**
     * Util.file is set when the file is opened inside the app; a file sent by another app comes
     * as intent.data, which then opens instead.
     */
    private fun initVars() {
        manager = ReviewManagerFactory.create(this)
        viewModel = ViewModelProvider(this)[PdfViewModel::class.java]
        // An incoming intent.data always wins over Util.file, so a file opened from outside is
        // never replaced by the file last opened in the app.
        file = if (intent.data == null) Util.file else null

        isFileOpenedFromOutside = false

        // Work inside the IO coroutine runs after this block has returned, so this catch covers
        // only the synchronous steps: the query, the column lookups and the in-app file read.
        try {
            if (file == null) {
                isFileOpenedFromOutside = true

                // Opened from another app: resolve the file details from the content URI
                intent.data?.let { contentUri ->
                    val projection = arrayOf(
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.DATE_MODIFIED,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.Files.FileColumns.SIZE
                    )
                    val c = contentResolver.query(contentUri, projection, null, null, null)

                    // A null cursor or an empty result leaves file null and the fields blank; the
                    // cursor is closed in the else branch.
                    if (c != null && c.moveToFirst()) {
                        // columnOrClose closes the cursor before rethrowing, so a missing column
                        // does not leave it open; the exception then reaches the catch below.
                        val columnIndexId = c.columnOrClose(MediaStore.Files.FileColumns._ID)
                        val columnIndexPath = c.columnOrClose(MediaStore.Files.FileColumns.DATA)
                        val columnIndexName = c.columnOrClose(MediaStore.Files.FileColumns.DISPLAY_NAME)
                        val columnIndexDate = c.columnOrClose(MediaStore.Files.FileColumns.DATE_MODIFIED)
                        val columnIndexMimeType = c.columnOrClose(MediaStore.Files.FileColumns.MIME_TYPE)
                        val columnIndexSize = c.columnOrClose(MediaStore.Files.FileColumns.SIZE)

                        // The cursor passes to this coroutine, which owns it from here on and
                        // closes it after the loop; the main thread does not touch it again.
                        CoroutineScope(Dispatchers.IO).launch {
                            do {
                                val id = c.getLong(columnIndexId)
                                // In a do-while, continue jumps to the moveToNext condition, so
                                // rows lacking a path, date, MIME type or size are skipped. A
                                // missing display name falls back to the path, then to an empty
                                // string.
                                val path = c.getStringOrNull(columnIndexPath) ?: continue
                                val name = c.getStringOrNull(columnIndexName) ?: c.getStringOrNull(columnIndexPath) ?: ""
                                val date = c.getLongOrNull(columnIndexDate) ?: continue
                                val mimeType = c.getStringOrNull(columnIndexMimeType) ?: continue
                                val size = c.getLongOrNull(columnIndexSize) ?: continue

                                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    val externalUri = MediaStore.Files.getContentUri("external").buildUpon()
                                    ContentUris.appendId(externalUri, id).build()
                                } else {
                                    val externalUri = MediaStore.Files.getContentUri("external").buildUpon()
                                    ContentUris.appendId(externalUri, id).build()
                                }

                                // Re-reads DATA by id. It yields null when there is no row or the
                                // column is null, and filePath then falls back to the sent path.
                                val filePath =
                                    contentResolver.query(uri, null, null, null, null)?.use { pathCursor ->
                                        if (pathCursor.moveToFirst()) {
                                            val columnIndex = pathCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                                            if (!pathCursor.isNull(columnIndex)) {
                                                pathCursor.getString(columnIndex)
                                            } else {
                                                null
                                            }
                                        } else {
                                            null
                                        }
                                    }

                                // fileName keeps only the text after the last slash, e.g.
                                // "docs/a.txt" becomes "a.txt". isFavorite is looked up from the
                                // view model by id on this IO thread.
                                var fileModel = FileModel(
                                    id = id,
                                    0,
                                    fileName = name.split("/").last(),
                                    uri = uri.toString(),
                                    dateTime = date,
                                    fileSize = size,
                                    isFavorite = viewModel.isFavorite(id),
                                    path = path,
                                    "",
                                    mimeType = mimeType,
                                    filePath = filePath ?: path,
                                    0,
                                )

                                // The stored favorite state is written back through the matching
                                // add or remove call, so the favorites list agrees with the
                                // looked-up flag.
                                if (fileModel.isFavorite == 1)
                                    viewModel.addToFavorite(fileModel)
                                else
                                    viewModel.removeFromFavorite(fileModel)

                                viewModel.addToRecent(fileModel, System.currentTimeMillis())

                                // Each accepted row overwrites file, so when several rows match,
                                // the last accepted one wins.
                                this@EditTextActivity.file = fileModel
                            } while (c.moveToNext())

                            c.close()

                            // View updates must run on the main thread. The text is loaded only if
                            // the resolved path exists, and the editor stays disabled until Edit
                            // is chosen.
                            withContext(Dispatchers.Main) {
                                binding.actvFileName.text = file?.fileName
                                val txtfile = File(file?.filePath.toString())
                                if (txtfile.exists()) {
                                    binding.acetEdit.setText(txtfile.readText())
                                    binding.acetEdit.isEnabled = false
                                }
                            }
                        }
                    } else {
                        c?.close()
                    }
                }

            } else {
                // In the in-app branch the whole file is read on the main thread; Kotlin's
                // readText decodes it as UTF-8. If the read throws, the catch finds intent.data
                // null here and shows nothing.
                binding.actvFileName.text = file?.fileName
                val txtfile = File(file?.filePath.toString())
                binding.acetEdit.setText(txtfile.readText())
                binding.acetEdit.isEnabled = false
            }
        } catch (e: Exception) {
            Log.e("Testing", "initVars: ${e.message}", e)
            // Fall back to resolving a plain file path from the intent URI
            intent.data?.let {
                // The file name is the last path segment, e.g. "/storage/emulated/0/notes.txt"
                // shows "notes.txt". Text loads only if that path exists.
                textFilePath = FileUtils.getPath(this, it).toString()
                binding.actvFileName.text =
                    textFilePath.split(File.separator).last()

                val txtfile = File(textFilePath)
                if (txtfile.exists()) {
                    binding.acetEdit.setText(txtfile.readText())
                    binding.acetEdit.isEnabled = false
                }
            }
        }

        // In the save-changes dialog, "No" finishes without writing, and "Yes" writes through
        // saveChanges before finishing. The dialog cannot be cancelled, so one of the two must be
        // chosen.
        val dialogBinding = DialogSaveChangesBinding.inflate(layoutInflater)
        dialogSaveChanges = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setCancelable(false).create()
        dialogSaveChanges?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.acbNo.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("EditText_saveChangesNo")
            dialogSaveChanges?.dismiss()
            finish()
        }
        dialogBinding.acbYes.setOnClickListener {
            PdfReaderApp.sendFirebaseEvent("EditText_saveChangesYes")
            dialogSaveChanges?.dismiss()
            saveChanges()
            finish()
        }
    }

    /**
     * Resets the shared edit flag, locks the editor, hides the keyboard and restores the share and
     * more icons that the TextWatcher hid, then writes the text. FileOutputStream truncates before
     * writing, and toByteArray encodes UTF-8. The stream is closed in finally. In the textFilePath
     * branch, nothing is written unless the file already exists.
     */
    private fun saveChanges() {
        Util.editedText = false
        binding.acetEdit.isEnabled = false
        Util.hideSoftKeyboard(this)
        binding.acivShare.visibility = View.VISIBLE
        binding.acivMore.visibility = View.VISIBLE
        if (file == null) {
            val fl = File(textFilePath)
            if (fl.exists()) {
                val outputStream = FileOutputStream(fl)
                try {
                    val data = binding.acetEdit.text.toString().toByteArray()
                    outputStream.write(data)
                } catch (e: IOException) {
                    Log.e("Exception", "File write failed: $e")
                } finally {
                    outputStream.close()
                }
            }
        } else {
            val file = File(this@EditTextActivity.file?.filePath)
            val outputStream = FileOutputStream(file)
            try {
                val data = binding.acetEdit.text.toString().toByteArray()
                outputStream.write(data)
            } catch (e: IOException) {
                Log.e("Exception", "File write failed: $e")
            } finally {
                outputStream.close()
            }
        }
    }

    /**
     * Returns the column index, or closes the cursor and rethrows IllegalArgumentException when
     * the column is missing.
     */
    private fun Cursor.columnOrClose(name: String): Int =
        try {
            getColumnIndexOrThrow(name)
        } catch (e: IllegalArgumentException) {
            close()
            throw e
        }

    private fun setupViews() {
        Util.setStatusBarColor(window, ContextCompat.getColor(this, R.color.white), true)
        Util.setNavigationBarColor(window, ContextCompat.getColor(this, R.color.blue_800), false)

        binding.clCollapsibleBannerEditText.visibility =
            if (PdfPrefs.getBoolean(this, "isPremiumMember", false)) View.GONE else View.VISIBLE

        // The popup wraps its content. Setting a background together with isOutsideTouchable lets
        // a tap outside the popup dismiss it.
        popMenuWindow = PopupWindow(
            dialogOptionsBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popMenuWindow?.setBackgroundDrawable(BitmapDrawable())
        popMenuWindow?.isOutsideTouchable = true

        // This screen's popup hides the Edit and Print entries, leaving Flip and Favorite.
        dialogOptionsBinding.llcEdit.visibility = View.GONE
        dialogOptionsBinding.llcEdit.setOnClickListener {
            popMenuWindow?.dismiss()
            editFile()
        }
        dialogOptionsBinding.llcFlip.setOnClickListener {
            popMenuWindow?.dismiss()
            flipFile()
        }
        dialogOptionsBinding.llcPrint.visibility = View.GONE
        // Flips isFavorite between 0 and 1 on the shared FileModel and persists the new state;
        // this is the same toggle onCheckedChanged performs.
        dialogOptionsBinding.llcFavorite.setOnClickListener {
            popMenuWindow?.dismiss()
            PdfReaderApp.sendFirebaseEvent("PdfView_favorite")
            file?.let {
                it.isFavorite = if (it.isFavorite == 0) 1 else 0
                if (it.isFavorite == 1)
                    viewModel.addToFavorite(it)
                else
                    viewModel.removeFromFavorite(it)
            }
        }
    }

    private fun setupListeners() {
        binding.acivBack.setOnClickListener(this)
        binding.acivMore.setOnClickListener(this)
        binding.acivShare.setOnClickListener(this)
        // The watcher compares the whole text before and after each change. Any real difference
        // sets Util.editedText and hides share and more until saveChanges restores them. Text set
        // after this listener is attached also counts as an edit, including the load posted to the
        // main thread by the IO coroutine in initVars.
        binding.acetEdit.addTextChangedListener(object : TextWatcher {
            var oldText = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                oldText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (oldText != s.toString()) {
                    Util.editedText = true
                    binding.acivShare.visibility = View.GONE
                    binding.acivMore.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Matches the clicked view by identity against the binding views. For "more", the popup opens
     * below the icon and the favorite icon is reloaded to match the current isFavorite.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.acivBack -> onBackPressed()
            binding.acivShare -> shareFile()
            binding.acivMore -> {
                popMenuWindow?.showAsDropDown(binding.acivMore)
                dialogOptionsBinding.apply {
                    file?.let {
                        if (it.isFavorite == 1)
                            Glide.with(this@EditTextActivity)
                                .load(R.drawable.ic_favorite_selected)
                                .into(acivFavorite)
                        else
                            Glide.with(this@EditTextActivity)
                                .load(R.drawable.ic_favorite_unselected)
                                .into(acivFavorite)
                    }
                }
            }
        }
    }

    /**
     * Util.orientation is shared across instances. A value of 0 requests landscape and stores 1; a
     * value of 1 requests portrait and stores 0.
     */
    private fun flipFile() {
        PdfReaderApp.sendFirebaseEvent("EditText_flip")
        isFileOpenedFromOutside = false
        requestedOrientation =
            if (Util.orientation == 0) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Util.orientation =
            if (Util.orientation == 0) 1 else 0
    }

    /**
     * Reapplies the saved locale after any configuration change that this activity handles without
     * being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Util.loadLocale(this)
    }

    private fun editFile() {
        PdfReaderApp.sendFirebaseEvent("EditText_edit")
        binding.acetEdit.isEnabled = true
        Util.showSoftKeyboard(this, binding.acetEdit)
    }

    /**
     * getUriForFile needs the authority to match a provider declared by the app, and the file must
     * lie under that provider's configured paths, or it throws IllegalArgumentException. The file
     * is sent as text/plain through EXTRA_STREAM.
     */
    private fun shareFile() {
        PdfReaderApp.sendFirebaseEvent("EditText_share")
        val file = if (file == null) {
            File(textFilePath)
        } else {
            File(this@EditTextActivity.file?.filePath)
        }
        val uri = FileProvider.getUriForFile(
            this, "com.elvibex.pdfreader.pdfviewer.imagetopdf.provider",
            file
        )
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_file)))
    }

    /**
     * Toggles favorite the same way as the popup entry; nothing happens when file is null.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PdfReaderApp.sendFirebaseEvent("EditText_favorite")
        file?.let {
            it.isFavorite = if (it.isFavorite == 0) 1 else 0
            if (it.isFavorite == 1)
                viewModel.addToFavorite(it)
            else
                viewModel.removeFromFavorite(it)
        }
    }

    /**
     * HomeActivity starts in a new task whenever the file came from outside, so leaving lands on
     * the home screen. The open file is recorded in recents again with the current time.
     */
    override fun onDestroy() {
        PdfReaderApp.sendFirebaseEvent("EditText_onDestroy")
        dialogPermission?.dismiss()
        popMenuWindow?.dismiss()
        if (isFileOpenedFromOutside) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        super.onDestroy()
        toast?.cancel()
        if (file != null)
            viewModel.addToRecent(file!!, System.currentTimeMillis())

        Log.e("Testing", "onDestroy: $file")
    }

    /**
     * The review request is asynchronous and super.onBackPressed runs at once, so the activity can
     * finish before the review flow launches. A failure whose exception is not a ReviewException
     * is logged through the ClassCastException handler.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        PdfReaderApp.sendFirebaseEvent("EditText_back")
        if (manager != null) {
            val reviewInfoTask: Task<ReviewInfo> = manager!!.requestReviewFlow()
            reviewInfoTask.addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager!!.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        Log.e("Testing", "onBackPressed: onReviewCompleted")
                    }
                } else {
                    try {
                        val reviewErrorCode =
                            (task.exception as ReviewException).errorCode
                        Log.e(
                            "Testing",
                            "onBackPressed: Error -> " + reviewErrorCode + " :: " + task.exception
                        )
                    } catch (e: ClassCastException) {
                        Log.e("Testing", "onBackPressed: Error -> " + e.message, e)
                    } catch (e: Exception) {
                        Log.e("Testing", "onBackPressed: Error -> " + e.message, e)
                    }
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * Empty grantResults means the request was interrupted. For the first permission whose
     * rationale should not be shown, the app settings page opens once and the loop breaks.
     * Otherwise a grant of both permissions recreates the activity so onCreate builds the screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (Util.PERMISSION_REQUEST_CODE == requestCode) {
            if (grantResults.isEmpty()) {
                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                        )
                    ) {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        startActivity(intent)
                        break
                    }
                }
                Toast.makeText(this, R.string.you_denied_permission, Toast.LENGTH_SHORT).show()
            } else {
                val readPermission =
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                val writePermission =
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (readPermission && writePermission) {
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show()
                    recreate()
                } else {
                    for (permission in permissions) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                permission
                            )
                        ) {
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                            startActivity(intent)
                            break
                        }
                    }
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
