/*
 * A process-wide singleton that holds mutable app state, intent and preference keys, and MIME
 * strings, together with helpers used across screens. The state includes the language list,
 * counters, the current file, the search query and a native ad. Locale handling is a pair of
 * calls: setLocale applies a language and saves it through PdfPrefs, and loadLocale reads that
 * saved choice back or picks one on first run. PDF checks open the file with iText's PdfReader and
 * turn the exception type into a boolean. File rename and delete end with a media-scanner
 * broadcast so the system index follows the change. getFilePathFromUri copies content from a Uri
 * into the external cache, resolving a usable file name first.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.data.Language
import com.google.android.gms.ads.nativead.NativeAd
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every field lives as long as the process and is shared by all callers; the var fields are read
 * and written from outside this object, and only languages is filled here.
 */
object Util {
    const val TAG = "Testing"
    var showInAppUpdate = false
    const val KEY_FILE_PATH = "filePathKey"
    const val KEY_PASSWORD = "passwordKey"
    const val IN_APP_UPDATE_REQUEST_CODE = 1001
    /**
     * Filled by populateLanguages, which clears the list first, so calling it again replaces the
     * entries rather than duplicating them.
     */
    val languages = ArrayList<Language>()
    var clickCount = 0
    var pageNumber = 0
    var orientation = 0
    const val PERMISSION_REQUEST_CODE = 100

    /**
     * MIME strings for the legacy and OpenXML Office formats, plus PDF, plain text and ZIP.
     */
    const val PPT = "application/vnd.ms-powerpoint"
    const val PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    const val EXCEL = "application/vnd.ms-excel"
    const val EXCEL2 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    const val WORD = "application/msword"
    const val DOC = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    const val PDF = "application/pdf"
    const val TEXT = "text/plain"
    const val ZIP = "application/zip"
    const val KEY_FILE_TYPE = "fileTypeKey"
    const val KEY_IMAGE_TYPE = "imageTypeKey"
    const val KEY_FILE_CONVERSION_TYPE = "fileConversionTypeKey"

    var nativeAdLanguages: NativeAd? = null
    const val HOME_NATIVE_AD = "homeNativeAd"
    const val PDF_CONVERTERS_NATIVE_AD = "pdfConvertersNativeAd"
    const val IMAGE_CONVERTER_NATIVE_AD = "imageConverterNativeAd"
    const val LANGUAGES_NATIVE_AD = "languagesNativeAd"
    const val EXIT_NATIVE_AD = "exitNativeAd"

    var searchQuery = ""
    var file: FileModel? = null
    var editedText = false


    /**
     * The FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag is needed for statusBarColor to be drawn; passing
     * true for isStatusColorLight asks for dark status icons, which suit a light color.
     */
    fun setStatusBarColor(window: Window, color: Int, isStatusColorLight: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = isStatusColorLight
    }

    /**
     * Assigns rather than ORs, so any systemUiVisibility flags set earlier are cleared; with
     * sticky immersive mode, a swipe shows the navigation bar only for a short time.
     */
    fun hideUI(window: Window) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Does not add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS itself, so the color takes effect only once
     * that flag is set, for example by setStatusBarColor.
     */
    fun setNavigationBarColor(window: Window, color: Int, isNavigationColorLight: Boolean) {
        window.navigationBarColor = color
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightNavigationBars = isNavigationColorLight
    }

    /**
     * Fifteen entries, all unselected: the fourteen codes loadLocale accepts from the device, plus
     * "en".
     */
    fun populateLanguages(){
        languages.clear()
        languages.add(Language("عربي","ar", false))
        languages.add(Language("বাংলা","bn", false))
        languages.add(Language("中文","zh", false))
        languages.add(Language("English","en", false))
        languages.add(Language("Española","es", false))
        languages.add(Language("فارسی","fa", false))
        languages.add(Language("Français","fr", false))
        languages.add(Language("Deutsch","de", false))
        languages.add(Language("हिंदी","hi", false))
        languages.add(Language("Bahasa Indonesia","in", false))
        languages.add(Language("日本","ja", false))
        languages.add(Language("한국인","ko", false))
        languages.add(Language("Português","pt", false))
        languages.add(Language("Русский","ru", false))
        languages.add(Language("Türkçe","tr", false))
    }

    /**
     * Changes both the JVM default locale and this activity's resource configuration, then saves
     * the code under "selectedLanguage", which loadLocale reads on later starts.
     */
    fun setLocale(activity: Activity, languageCode: String) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources = activity.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        // Save selected language to preferences
        PdfPrefs.setString(activity, "selectedLanguage", languageCode)
    }

    /**
     * On Android 11 and newer, only all-files access counts; below that, read and write storage
     * permissions must both be granted.
     */
    fun isPermissionGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val readPermission = ContextCompat.checkSelfPermission(context.applicationContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)
            val writePermission = ContextCompat.checkSelfPermission(context.applicationContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

            readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
        }
    }

    private const val DATE_FORMAT = "dd-MM-yyyy"
    fun convertLongToDate(timestamp: Long): String {
        return try {
            // The input is in seconds, so 86400 becomes 86,400,000 ms and formats as 02-01-1970 in
            // a UTC time zone; the result depends on the device time zone, and any exception
            // yields an empty string.
            val date = Date(timestamp * 1000) // Convert from seconds to milliseconds
            val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
            dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private const val TIME_FORMAT = "HH:mm"
    fun convertLongToTime(timestamp: Long): String {
        return try {
            // Same seconds-to-milliseconds conversion as convertLongToDate, but formatted as a
            // 24-hour clock in the default time zone.
            val date = Date(timestamp * 1000) // Convert from seconds to milliseconds
            val dateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
            dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun formatFileSize(fileSize: Long): String {
        if (fileSize <= 0) {
            return "0 B" // If file size is zero or negative, return "0 B"
        }

        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        // Takes the integer part of log base 1024: 1536 gives about 1.06, so 1 (KB), and 1536 /
        // 1024 prints "1.50 KB". Long.MAX_VALUE reaches only index 6 (EB), so ZB and YB are never
        // picked.
        val digitGroups = (log10(fileSize.toDouble()) / log10(1024.0)).toInt()

        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.2f", fileSize / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Opening without a password succeeds only for an unprotected file. BadPasswordException and
     * NoClassDefFoundError both report protected, while any other failure reports not protected,
     * so a damaged file returns false here.
     */
    fun isPasswordProtected(file: FileModel): Boolean {
        return try {
            PdfReader(file.filePath)
            false
        } catch (e: BadPasswordException) {
            e.printStackTrace()
            true
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isPdfCorrupted(file: FileModel): Boolean {
        return try {
            // runBlocking holds the calling thread until the async block finishes, and async runs
            // inside that same blocking scope; an exception from await leaves runBlocking and
            // reaches the catch blocks below.
            kotlinx.coroutines.runBlocking {
                val deferredResult = async {
                    PdfReader(file.filePath)
                }
                deferredResult.await()
            }
            false
        } catch (e: BadPasswordException) {
            e.printStackTrace()
            false
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * fileName is a bare name placed in the source file's own directory. Nothing happens when the
     * target resolves to the same path. The result of renameTo is not checked, and errors are only
     * logged, so the caller gets no signal of failure.
     */
    fun renameFile(activity: Activity, file: FileModel, fileName: String) {
        try {
            val sourceFile = File(file.filePath)
            val parentDir = sourceFile.parentFile
            val destinationFile = File(parentDir, fileName)

            if (sourceFile.absolutePath != destinationFile.absolutePath) {
                sourceFile.renameTo(destinationFile)
                // Both paths are scanned so the media index can pick up the new name and drop the
                // old one.
                notifyMediaStoreAboutFileAdded(activity, destinationFile.absolutePath)
                notifyMediaStoreAboutFileAdded(activity, file.filePath)
            }
        } catch (e: android.database.sqlite.SQLiteConstraintException) {
            Log.e(TAG, "renameFile: ${e.message}", e)
        } catch (e: Exception) {
            Log.e(TAG, "renameFile: ${e.message}", e)
        }
    }

    fun deleteFile(context: Context, file: FileModel) {
        try {
            val fileToDelete = File(file.filePath)
            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException when the path is outside the provider's configured roots,
            // which sends control to the plain file deletion in the catch block.
            val fileUri = FileProvider.getUriForFile(
                context, context.applicationContext.packageName + ".provider", fileToDelete
            )
            val contentResolver = context.contentResolver
            contentResolver.delete(fileUri, null, null)
            fileToDelete.delete()
            // If the file still exists, deletion is retried through its canonical path and then
            // through Context.deleteFile. Context.deleteFile removes only a file of that name
            // inside the app's private files directory.
            if (fileToDelete.exists()) {
                fileToDelete.canonicalFile.delete()
                if (fileToDelete.exists()) {
                    context.applicationContext.deleteFile(fileToDelete.name)
                }
            }
        } catch (i: IllegalArgumentException) {
            val fileToDelete = File(file.filePath)
            fileToDelete.delete()
            if (fileToDelete.exists()) {
                fileToDelete.canonicalFile.delete()
                if (fileToDelete.exists()) {
                    context.applicationContext.deleteFile(fileToDelete.name)
                }
            }
        }
        // Runs after either branch; exceptions other than IllegalArgumentException skip it and
        // propagate to the caller.
        notifyMediaStoreAboutFileAdded(context, file.filePath)
    }

    /**
     * Also called for renamed and deleted paths, not only added ones. The coroutine uses a new
     * Main-thread scope tied to no lifecycle, so this returns before the broadcast is sent.
     */
    fun notifyMediaStoreAboutFileAdded(context: Context, filePath: String) {
        CoroutineScope(Dispatchers.Main).launch {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val fileUri = Uri.fromFile(File(filePath))
            mediaScanIntent.data = fileUri
            context.sendBroadcast(mediaScanIntent)
        }
    }

    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showSoftKeyboard(activity: Activity, editText: EditText) {
        // Focus is requested first so the input method has a focused target to attach to.
        editText.requestFocus()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(editText, 0)
    }

    fun loadLocale(activity: Activity) {
        // On first run the flag is cleared and a language is chosen from the device; setLocale
        // saves that choice, so every later run takes the saved-language path.
        val isFirstRun = PdfPrefs.getBoolean(activity, "isFirstTime", true)
        if (isFirstRun) {
            PdfPrefs.setBoolean(activity, "isFirstTime", false)
            val deviceLanguage = Locale.getDefault().language
            // A device language of "fr" applies French, while "it" or any code not listed falls
            // back to "en"; Java reports Indonesian as "in", which is why that code appears here.
            when (deviceLanguage) {
                "ar", "bn", "de", "es", "fa", "fr", "hi", "in", "ja", "ko", "pt", "ru", "tr", "zh" -> {
                    setLocale(activity, deviceLanguage)
                    return
                }
                else -> {
                    setLocale(activity, "en")
                    return
                }
            }
        }
        val savedLanguage = PdfPrefs.getString(activity, "selectedLanguage", "en")
        setLocale(activity, savedLanguage)
    }

    @Throws(IOException::class)
    fun getFilePathFromUri(context: Context, uri: Uri): Uri {
        val fileName = getFileName(context, uri)
        val file = File(context.externalCacheDir, fileName)
        file.createNewFile()

        FileOutputStream(file).use { outputStream ->
            context.contentResolver.openInputStream(uri).use { inputStream ->
                inputStream?.apply {
                    copyStream(this, outputStream)
                }
            }
            outputStream.flush()
        }
        return Uri.fromFile(file)
    }

    @Throws(IOException::class)
    private fun copyStream(input: InputStream, output: OutputStream) {
        // The loop stops when read returns -1, and each write sends only bytesRead bytes, so a
        // short final chunk is written without padding.
        val buffer = ByteArray(8192)
        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output.write(buffer, 0, bytesRead)
        }
    }

    private fun getFileName(context: Context, uri: Uri): String {
        var fileName = getFileNameFromCursor(context, uri)
        // With the display name "report" and the type application/pdf, the result is "report.pdf".
        // With no name and an unknown type, it is just "temp_file".
        if (fileName == null) {
            val fileExtension = getFileExtension(context, uri)
            fileName = "temp_file" + if (fileExtension != null) ".$fileExtension" else ""
        } else if (!fileName.contains(".")) {
            val fileExtension = getFileExtension(context, uri)
            if (fileExtension != null) fileName = "$fileName.$fileExtension"
        }
        return fileName
    }

    private fun getFileExtension(context: Context, uri: Uri): String? {
        val contentResolver = context.contentResolver
        // getType can return null, and getExtensionFromMimeType then returns null as well, so no
        // extension is appended.
        val mimeType = contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    private fun getFileNameFromCursor(context: Context, uri: Uri): String? {
        val fileName: String? = null
        val contentResolver: ContentResolver = context.contentResolver
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)

        contentResolver.query(uri, filePathColumn, null, null, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                if (columnIndex != -1) {
                    // File(it).name keeps only the last path segment, so "a/b.pdf" becomes
                    // "b.pdf". Empty, "." and ".." names turn into null, which makes getFileName
                    // use "temp_file".
                    return cursor.getString(columnIndex)
                        ?.let { File(it).name }
                        ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                }
            }
        }
        // Reached when the cursor is null or empty, or has no DISPLAY_NAME column; the result is
        // null.
        return fileName
    }
}
