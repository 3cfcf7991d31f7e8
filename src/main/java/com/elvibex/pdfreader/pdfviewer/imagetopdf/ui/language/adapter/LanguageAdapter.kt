/*
 * Binds language rows into a RecyclerView. The selected row gets a blue stroke and blue text, and
 * the others get border and black colours. Rows are told apart by languageCode. Each holder sets
 * one click handler when it is created, and a tap reports the row's current position and item to
 * whichever OnLanguageClickListener was set last.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding.ItemLanguageBinding
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.language.data.Language

class LanguageAdapter constructor(private val context: Context) :
    ListAdapter<Language, LanguageAdapter.LanguageViewHolder>(LanguageComparator()) {
    private var listener: OnLanguageClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Skips binding when the position is unset or past the current list, so a stale position
        // cannot make getItem throw.
        if (position == RecyclerView.NO_POSITION || position >= getCurrentList().size) return
        val item = getItem(position)
        holder.bind(item)
    }

    fun setOnLanguageClickListener(listener: OnLanguageClickListener) {
        this.listener = listener
    }

    interface OnLanguageClickListener {
        fun onLanguageClick(position: Int, language: Language)
    }

    class LanguageComparator : DiffUtil.ItemCallback<Language>() {
        /**
         * The same languageCode means the same row, so DiffUtil updates or moves it rather than
         * replacing it.
         */
        override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean {
            return oldItem.languageCode == newItem.languageCode
        }

        override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean {
            // Relies on Language's own equality to decide whether a row needs rebinding.
            return oldItem == newItem
        }
    }

    /**
     * Inner so the click handler can reach the adapter's listener, getItem and context.
     */
    inner class LanguageViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(language: Language) {
            binding.actvLanguage.text = language.language
            binding.rbLanguage.isChecked = language.isSelected
            if (language.isSelected) {
                binding.root.setStrokeColor(ContextCompat.getColor(context, R.color.blue_800))
                binding.actvLanguage.setTextColor(ContextCompat.getColor(context, R.color.blue_800))
            } else {
                binding.root.setStrokeColor(ContextCompat.getColor(context, R.color.border))
                binding.actvLanguage.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }

        init {
            binding.root.setOnClickListener {
                // Read at click time, not bind time, so a recycled holder reports the row it now
                // shows. Taps that arrive while its position is unset or out of range are dropped.
                val currentPosition = getAdapterPosition()
                if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= getCurrentList().size) {
                    return@setOnClickListener
                }
                // With no listener the tap does nothing. The row's look only changes when the
                // listener updates the item and notifies the adapter.
                if (listener != null) {
                    listener!!.onLanguageClick(
                        currentPosition,
                        getItem(currentPosition)
                    )
                }
            }
        }
    }
}
