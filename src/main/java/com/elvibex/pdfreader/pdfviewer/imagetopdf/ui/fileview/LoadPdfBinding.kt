/*
 * Fills the activity's PDF viewer and file-name label, then returns the same binding. It uses the
 * activity's current file model when that model has a path, and otherwise resolves a path from the
 * given uri. Both branches show the name, load the share icon and open the file with identical
 * viewer options, so a change to one chain must be copied to the other. The start page comes from
 * Util.pageNumber and the password from the activity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import android.net.Uri
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ActivityPdfViewBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.FileUtils
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File

fun PdfViewActivity.loadPdfBinding(uri: Uri): ActivityPdfViewBinding {

    // A file model with a path, as set by readFileRows, takes priority, and the uri is then
    // ignored.
    if (file?.filePath != null) {
        binding.actvFileName.setText(file?.fileName)
        // Glide.with throws for a destroyed activity, so the icon is only loaded while the
        // activity is still alive.
        if (!isDestroyed && !isFinishing) {
            Glide
                .with(this)
                .load(R.drawable.ic_share_1)
                .into(binding.acivShare)
        }
        val file = file?.filePath?.let { File(it) }
        // One sdp unit, converted to pixels, sets the gap between rendered pages.
        val spacing = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
        binding.pdfView.fromFile(file)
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
            .spacing(spacing)
            .nightMode(false)
            .load()
    } else {
        pdfFilePath = FileUtils.getPath(this, uri).toString()
        // The label shows only the last path segment, so "/storage/emulated/0/Docs/a.pdf" gives
        // "a.pdf".
        binding.actvFileName.setText(pdfFilePath.split("/").last())
        if (!isDestroyed && !isFinishing) {
            Glide
                .with(this)
                .load(R.drawable.ic_share_1)
                .into(binding.acivShare)
        }
        val file = File(pdfFilePath)
        val spacing = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
        binding.pdfView.fromFile(file)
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
            .spacing(spacing)
            .nightMode(false)
            .load()
    }



    return binding
}
