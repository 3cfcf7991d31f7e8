/*
 * Shows FileModel rows in a RecyclerView, each with a type icon, name, date, time and size, plus
 * favorite and more buttons that can be hidden. FileComparator diffs each newly submitted list.
 * Each view holder sets its click listeners once in init, and bind then fills it for whichever
 * item it currently shows. Clicks look up the holder's current position and pass it, with the
 * item, to the single OnFileClickListener set through setOnFileClickListener. With no listener
 * set, clicks do nothing.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.LayoutFileBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.DebounceClickListener
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.bumptech.glide.Glide

class FileAdapter(private val areOptionsVisible: Boolean = true) :
    ListAdapter<FileModel, FileAdapter.FileViewHolder>(FileComparator()) {

    private var listener: OnFileClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val layoutFileBinding = LayoutFileBinding.inflate(
            LayoutInflater.from(
                parent
                    .context
            ), parent, false
        )

        return FileViewHolder(layoutFileBinding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class FileViewHolder(private val binding: LayoutFileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once per holder and read adapterPosition at click time, because the
         * holder is reused for other items. A click at NO_POSITION, or at a stale index past the
         * end of currentList, is dropped.
         */
        init {
            binding.root.setOnClickListener(DebounceClickListener(callback = {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && position < currentList.size) {
                    listener?.onFileClick(position, getItem(position))
                }
            }))

            binding.acivFavorite.setOnClickListener(DebounceClickListener(callback = {
                val onClickTime = System.currentTimeMillis()
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && position < currentList.size) {
                    // Besides DebounceClickListener, favorite taps pass a second check against
                    // lastClickedAt, which lives on the adapter and so is shared by every row.
                    // With a tap accepted at 1000 ms, a tap at 1200 ms on any row is ignored (200
                    // is not over 300), and one at 1301 ms goes through.
                    if (onClickTime - lastClickedAt > debounceInterval) {
                        lastClickedAt = onClickTime
                        listener?.onFavoriteClick(position, getItem(position))
                    }
                }
            }))

            binding.acivMore.setOnClickListener(DebounceClickListener(callback = {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && position < currentList.size) {
                    listener?.onMoreClick(position, getItem(position))
                }
            }))
        }

        fun bind(currentFile: FileModel) {
            // areOptionsVisible is fixed for the adapter's lifetime, so it shows or hides the
            // favorite and more buttons on every row alike.
            binding.acivFavorite.visibility = if (areOptionsVisible) View.VISIBLE else View.GONE
            binding.acivMore.visibility = if (areOptionsVisible) View.VISIBLE else View.GONE
            val date = Util.convertLongToDate(currentFile.dateTime)
            val time = Util.convertLongToTime(currentFile.dateTime)
            val size = Util.formatFileSize(currentFile.fileSize)
            // Picks the icon by exact MIME type, and Word, Excel and PowerPoint each map from both
            // their legacy and OOXML types. Any other type clears the image so a recycled row does
            // not keep an earlier icon.
            when (currentFile.mimeType) {
                "application/pdf" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_pdf)
                        .into(binding.acivFile)
                }

                "application/zip" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_pdf_compressor)
                        .into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_power_point)
                        .into(binding.acivFile)
                }

                "application/vnd.ms-powerpoint" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_power_point)
                        .into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_word)
                        .into(binding.acivFile)
                }

                "application/vnd.ms-excel" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_excel)
                        .into(binding.acivFile)
                }

                "text/plain" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_text)
                        .into(binding.acivFile)
                }

                "application/msword" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_word)
                        .into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                    Glide.with(binding.root.context)
                        .load(R.drawable.ic_excel)
                        .into(binding.acivFile)
                }

                else -> Glide.with(binding.root.context).clear(binding.acivFile)

            }

            // Any non-zero isFavorite counts as a favorite.
            if (currentFile.isFavorite != 0) {
                Glide.with(binding.root)
                    .load(R.drawable.ic_favorite_selected)
                    .into(binding.acivFavorite)
            } else {
                Glide.with(binding.root)
                    .load(R.drawable.ic_favorite_unselected)
                    .into(binding.acivFavorite)
            }

            // Two tab characters separate the date, time and size.
            binding.actvFileDetails.text = "$date\t\t$time\t\t$size"

            binding.actvFileName.text = currentFile.fileName
        }
    }

    /**
     * Holds the time of the last accepted favorite tap in milliseconds. Starting at 0 lets the
     * first tap through.
     */
    private var lastClickedAt = 0L
    val debounceInterval = 300L

    fun setOnFileClickListener(listener: OnFileClickListener?) {
        this.listener = listener
    }

    /**
     * Each callback gets the holder's position at click time, together with the item at that
     * position in currentList.
     */
    interface OnFileClickListener {
        fun onFileClick(position: Int, fileEntity: FileModel)
        fun onFavoriteClick(position: Int, fileEntity: FileModel)
        fun onMoreClick(position: Int, fileEntity: FileModel)
    }

    /**
     * areItemsTheSame matches rows by id, so an edited file keeps its row. areContentsTheSame then
     * uses FileModel equality to decide whether that row is rebound.
     */
    class FileComparator : DiffUtil.ItemCallback<FileModel>() {
        override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
            return oldItem == newItem
        }
    }
}
