/*
 * Shows FileModel rows in a RecyclerView, and ListAdapter diffs each new list with
 * RecentFileComparator. onCreateViewHolder inflates one LayoutFileBinding per row. bind then fills
 * in a type icon chosen by MIME type, a favorite icon, the date, time and size, and the file name
 * with matches of Util.searchQuery highlighted. Taps on the row, the favorite icon and the more
 * icon all go to one OnRecentFileClickListener with the current position and item. Favorite taps
 * share one timestamp across all rows, so the throttle applies to the whole list.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.LayoutFileBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.DebounceClickListener
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.bumptech.glide.Glide
import java.util.regex.Pattern

class RecentFileAdapter(private val context: Context) :
    ListAdapter<FileModel, RecentFileAdapter.RecentFileViewHolder>(RecentFileComparator()) {

    /**
     * One callback target for every row; while it is null, every tap is dropped.
     */
    private var listener: OnRecentFileClickListener? = null
    /**
     * Time in ms of the last accepted favorite tap. Every view holder shares it, so it throttles
     * favorite taps across the whole list, not per row.
     */
    private var lastClickedAt: Long = 0
    /**
     * Minimum gap in ms between accepted favorite taps. With taps at 1000, 1250 and 1301 ms, the
     * 1000 tap is accepted, 1250 is rejected (gap 250) and 1301 is accepted (gap 301).
     */
    val debounceInterval: Long = 300

    /**
     * Each callback receives the adapter position at tap time and the item now at that position,
     * not the item the holder was last bound with.
     */
    interface OnRecentFileClickListener {
        fun onFileClick(
            position: Int,
            file: FileModel
        )

        fun onFavoriteClick(
            position: Int,
            file: FileModel
        )

        fun onMoreClick(
            position: Int,
            file: FileModel
        )
    }

    class RecentFileComparator : DiffUtil.ItemCallback<FileModel>() {
        /**
         * A matching id marks the same row, so DiffUtil keeps and updates it instead of removing
         * it and adding it again.
         */
        override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only checked for rows whose ids match; any difference under FileModel's equals rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
            return oldItem == newItem
        }
    }

    inner class RecentFileViewHolder(private val binding: LayoutFileBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listeners are set once per holder rather than on every bind. They read the position
         * at tap time, so a recycled holder reports its current row.
         */
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed. The size check
                // keeps getItem in range if a shorter list was submitted in between.
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < currentList.size) {
                    listener?.onFileClick(adapterPosition, getItem(adapterPosition))
                }
            }
            binding.acivFavorite.setOnClickListener(DebounceClickListener {
                val currentTime = System.currentTimeMillis()
                // A tap is accepted only if the row still exists and more than debounceInterval ms
                // have passed since the last accepted favorite tap on any row.
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < currentList.size && (currentTime - lastClickedAt > debounceInterval)) {
                    lastClickedAt = currentTime
                    listener?.onFavoriteClick(adapterPosition, getItem(adapterPosition))
                }
            })
            binding.acivMore.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < currentList.size) {
                    listener?.onMoreClick(adapterPosition, getItem(adapterPosition))
                }
            }
        }

        /**
         * Sets every view it touches, so a recycled holder keeps nothing from its previous file.
         */
        fun bind(file: FileModel) {
            binding.acivFavorite.visibility = View.VISIBLE
            binding.acivMore.visibility = View.VISIBLE
            val date = Util.convertLongToDate(file.dateTime)
            val time = Util.convertLongToTime(file.dateTime)
            val formattedFileSize = Util.formatFileSize(file.fileSize)
            // Each known document MIME type picks an icon, and Word, Excel and PowerPoint each map
            // both their legacy and OpenXML types.
            when (file.mimeType) {
                "application/pdf" -> {
                    Glide.with(context).load(R.drawable.ic_pdf).into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                    Glide.with(context).load(R.drawable.ic_word).into(binding.acivFile)
                }

                "application/msword" -> {
                    Glide.with(context).load(R.drawable.ic_word).into(binding.acivFile)
                }

                "application/vnd.ms-excel" -> {
                    Glide.with(context).load(R.drawable.ic_excel).into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                    Glide.with(context).load(R.drawable.ic_excel).into(binding.acivFile)
                }

                "text/plain" -> {
                    Glide.with(context).load(R.drawable.ic_text).into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                    Glide.with(context).load(R.drawable.ic_power_point).into(binding.acivFile)
                }

                "application/vnd.ms-powerpoint" -> {
                    Glide.with(context).load(R.drawable.ic_power_point).into(binding.acivFile)
                }

                "application/zip" -> {
                    Glide.with(context).load(R.drawable.ic_pdf_compressor).into(binding.acivFile)
                }

                else -> Glide.with(context).clear(binding.acivFile)
            }
            // isFavorite is an integer flag, and any nonzero value shows the selected icon.
            if (file.isFavorite != 0) {
                Glide.with(binding.root).load(R.drawable.ic_favorite_selected)
                    .into(binding.acivFavorite)
            } else {
                Glide.with(binding.root).load(R.drawable.ic_favorite_unselected)
                    .into(binding.acivFavorite)
            }
            binding.actvFileDetails.text = "$date\t\t$time\t\t$formattedFileSize"
            // A query of only whitespace counts as empty. Otherwise the untrimmed query is
            // matched, spaces included.
            if (Util.searchQuery.trim().isEmpty()) {
                binding.actvFileName.text = file.fileName
            } else {
                // Highlight every occurrence of the search query in the file name
                val spannableStringBuilder = SpannableStringBuilder(file.fileName)
                val searchQueryLowerCase = Util.searchQuery.lowercase()
                // Quoting makes the query literal, so "." or "(" only match themselves. Matching
                // runs on lowercased text, so case is ignored, and the spans are placed at those
                // positions in the original name. For example, query "Rep" on "Report rep.pdf"
                // colors 0–3 and 7–10.
                val pattern = Pattern.compile(Pattern.quote(searchQueryLowerCase))
                val matcher = pattern.matcher(file.fileName.lowercase())
                while (matcher.find()) {
                    val foregroundColorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow))
                    spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding.actvFileName.setText(spannableStringBuilder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentFileViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding =
            LayoutFileBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecentFileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentFileViewHolder, position: Int) {
        // Skips binding when the position is out of range for the current list.
        if (position != RecyclerView.NO_POSITION && position < currentList.size) {
            val currentFile = getItem(position)
            holder.bind(currentFile)
        }
    }

    /**
     * Passing null detaches the callbacks, so later taps do nothing.
     */
    fun setOnFileClickListener(listener: OnRecentFileClickListener?) {
        this.listener = listener
    }
}
