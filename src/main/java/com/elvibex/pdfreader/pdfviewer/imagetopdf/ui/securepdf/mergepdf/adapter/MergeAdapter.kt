/*
 * Shows FileModel entries as selectable rows for picking files to merge, and diffs list updates
 * through MergeComparator. Each bound row hides the favorite and more icons, shows a checkbox that
 * mirrors isSelected, picks an icon from the MIME type and prints date, time and size. A tap on a
 * row goes to the single listener set by setOnMergeClickListener, and nothing happens if none was
 * set. The adapter never changes isSelected itself, so the checkbox changes only when the row is
 * bound again with different data.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.data.FileModel
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.LayoutFileBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.utils.Util
import com.bumptech.glide.Glide

class MergeAdapter :
    ListAdapter<FileModel, MergeAdapter.MergeViewHolder>(MergeComparator()) {


    inner class MergeViewHolder(private val binding: LayoutFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition

                // Skips taps while the holder has no adapter position, for example during a
                // pending layout or removal, and taps whose index is no longer inside currentList
                // after the list shrank.
                if (position != RecyclerView.NO_POSITION && position < currentList.size) {
                    listener?.onMergeClick(adapterPosition, getItem(adapterPosition))
                }
            }

        }

        fun bind(file: FileModel) {
            // Rows are recycled, so every view's visibility is set again on each bind.
            binding.acivFavorite.visibility = View.GONE
            binding.acivMore.visibility = View.GONE
            binding.cbSelected.visibility = View.VISIBLE
            val date = Util.convertLongToDate(file.dateTime)
            val time = Util.convertLongToTime(file.dateTime)
            val size = Util.formatFileSize(file.fileSize)

            // A MIME type with no branch here loads nothing, so the image view keeps whatever a
            // recycled row last showed.
            when (file.mimeType) {
                "application/pdf" -> {
                    Glide.with(binding.root).load(R.drawable.ic_pdf).into(binding.acivFile)
                }

                "application/zip" -> {
                    Glide.with(binding.root).load(R.drawable.ic_pdf_compressor)
                        .into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                    Glide.with(binding.root).load(R.drawable.ic_power_point)
                        .into(binding.acivFile)
                }

                "application/vnd.ms-powerpoint" -> {
                    Glide.with(binding.root).load(R.drawable.ic_power_point)
                        .into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                    Glide.with(binding.root).load(R.drawable.ic_word).into(binding.acivFile)
                }

                "application/vnd.ms-excel" -> {
                    Glide.with(binding.root).load(R.drawable.ic_excel).into(binding.acivFile)
                }

                "text/plain" -> {
                    Glide.with(binding.root).load(R.drawable.ic_text).into(binding.acivFile)
                }

                "application/msword" -> {
                    Glide.with(binding.root).load(R.drawable.ic_word).into(binding.acivFile)
                }

                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                    Glide.with(binding.root).load(R.drawable.ic_excel).into(binding.acivFile)
                }

            }
            binding.actvFileName.text = file.fileName
            // Gives text such as "date\t\ttime\t\tsize", using whatever strings the three Util
            // helpers return.
            binding.actvFileDetails.text = date + "\t\t" + time + "\t\t" + size
            // The checkbox is only written here; a selection goes through the row click listener.
            binding.cbSelected.isChecked = file.isSelected
        }

    }

    interface OnMergeClickListener {
        fun onMergeClick(position: Int, file: FileModel)

    }

    /**
     * Stays null until setOnMergeClickListener is called, and the safe call at the click site then
     * drops the tap.
     */
    private var listener: OnMergeClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MergeViewHolder {
        val binding =
            LayoutFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MergeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MergeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Rows count as the same item when their ids match. The rows are rebound only when FileModel
     * equality reports a change.
     */
    class MergeComparator : DiffUtil.ItemCallback<FileModel>() {
        override fun areItemsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FileModel, newItem: FileModel): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Holds one listener at a time, so each call replaces the previous one.
     */
    fun setOnMergeClickListener(listener: OnMergeClickListener) {
        this.listener = listener
    }
}
