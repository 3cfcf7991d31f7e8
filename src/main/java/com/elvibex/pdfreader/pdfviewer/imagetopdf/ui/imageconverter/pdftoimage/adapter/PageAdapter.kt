/*
 * submitList keeps a reference to the caller's ArrayList rather than a copy, so pages added to it
 * count in getItemCount, but rows appear only after a notify call such as submitList's
 * notifyDataSetChanged. A tap is handled inside the holder: it flips the page flag, rebinds that
 * row through notifyItemChanged and bind, then hands the same Page to the listener.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage.data.Page

/**
 * Shows the rendered pages of a PDF. The list is the caller's own, which it keeps filling while
 * pages render. A tap toggles the page's isSelected and then tells the listener.
 */
class PageAdapter : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {

    private var pages: List<Page> = emptyList()
    private var listener: OnPageClickListener? = null

    interface OnPageClickListener {
        fun onPageClick(position: Int, page: Page)
    }

    fun submitList(pages: ArrayList<Page>) {
        this.pages = pages
        notifyDataSetChanged()
    }

    fun setOnPageClickListener(listener: OnPageClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_page, parent, false)
        )
    }

    override fun getItemCount() = pages.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(pages[position])
    }

    /**
     * Inner so the click handler can read the adapter's pages and listener.
     */
    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val acivPage: AppCompatImageView = view.findViewById(R.id.aciv_page)
        private val cbSelected: CheckBox = view.findViewById(R.id.cb_selected)

        init {
            view.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or not yet laid
                // out; skipping then avoids indexing pages with -1.
                if (position != RecyclerView.NO_POSITION) {
                    val page = pages[position]
                    // The flag flips before the rebind, so bind reads the new value: tapping an
                    // unselected page at position 3 checks its box and the listener receives (3,
                    // page) with isSelected already true.
                    page.isSelected = !page.isSelected
                    notifyItemChanged(position)
                    listener?.onPageClick(position, page)
                }
            }
        }

        fun bind(page: Page) {
            acivPage.setImageBitmap(page.bitmap)
            cbSelected.isChecked = page.isSelected
        }
    }
}
