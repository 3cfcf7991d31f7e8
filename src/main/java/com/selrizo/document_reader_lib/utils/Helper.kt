/*
 * Styles an activity's status bar and resolves a named folder under the shared Documents
 * directory, creating it when it does not exist.
 */
package com.selrizo.document_reader_lib.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.selrizo.document_reader_lib.R

import java.io.File

object Helper {
    var onFinish: (() -> Unit)? = null

    fun changeStatusBarColor(context: Activity) {
        val window: Window = context.getWindow()
        // A window's status bar color only takes effect when the window draws system bar
        // backgrounds and translucent status is off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        context.getWindow().setStatusBarColor(context.resources.getColor(R.color.white))

    }
    fun changeStatusMenuColor(context: Activity){
        // Assigns the flag rather than adding it, so any other system UI flags set earlier are
        // cleared.
        context.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    val D_NAME : String = "PdfReader"

    var parentDirectory: File? = null
    /**
     * An existing folder is returned unchanged; otherwise the result is null when the MediaStore
     * insert or query yields no row or path.
     */
    fun getDirectory(directoryName: String, context : Context): File? {
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            directoryName
        )
        return if (!directory.exists()) {
            var file: File? = null
            // From API 33, when the folder cannot be made directly, it is registered through
            // MediaStore under Documents and its file path is read back from the DATA column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !directory.mkdirs()) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, directoryName)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS)
                }
                val uri = context.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
                uri?.let { uriDirectory ->
                    val cursor = context.contentResolver.query(uriDirectory, null, null, null, null)
                    cursor?.use {
                        if (it.moveToFirst()) {
                            val path = it.getString(it.getColumnIndex(MediaStore.MediaColumns.DATA))
                            file = path?.let { path -> File(path) }
                        }
                    }
                }

            }else{
                // Reached below API 33, where short-circuiting skips the first mkdirs, or when
                // that mkdirs succeeded; the File is returned whether or not creation works.
                file =  File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                    directoryName
                )
                file!!.mkdirs()

            }
            file
        } else {
            directory
        }
    }
}
