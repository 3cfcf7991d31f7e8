/*
 * Feeds a list of image Uris to a grid through ListAdapter, which diffs each submitted list
 * against the previous one using ImageComparator and rebinds only the rows that changed. Each
 * holder either loads its Uri with Glide or shows the add-page tile.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.LayoutImageBinding

/**
 * Shows the picked images in the order they will become pages. Uri.EMPTY shows the add-page tile
 * instead of an image.
 */
class ImageAdapter : ListAdapter<Uri, ImageAdapter.ImageViewHolder>(ImageComparator()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ImageViewHolder(private val binding: LayoutImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(uri: Uri) {
            // Compared by equality, so only Uri.EMPTY itself selects the tile.
            val isAddPage = uri == Uri.EMPTY
            binding.llcAddPage.isVisible = isAddPage
            binding.acivImage.isVisible = !isAddPage
            if (!isAddPage) {
                // Glide ties the load to the view's lifecycle and replaces any earlier request on
                // this ImageView when the holder is rebound.
                Glide.with(binding.root).load(uri).into(binding.acivImage)
            }
        }
    }

    class ImageComparator : DiffUtil.ItemCallback<Uri>() {
        /**
         * Identity and content are both plain Uri equality, so a changed Uri shows up as a removal
         * plus an insertion, never as an in-place update.
         */
        override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
    }
}
