/*
 * PDFView drives the label through the ScrollHandle calls: setupLayout creates it hidden at the
 * view's end, setPageNum sets its text, setScroll shows and moves it, and hideDelayed hides it a
 * second later unless another setScroll cancels that first. Until setupLayout runs, textView and
 * pdfView are null and every other call does nothing.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elvibex.pdfreader.pdfviewer.imagetopdf.R
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle

/**
 * The page number at the right edge of the PDF view, moving with the scroll position. It is built
 * before the activity has a context, so its view is only made in setupLayout.
 */
class PdfViewScrollHandle(private val activity: PdfViewActivity) : ScrollHandle {
    private var pdfView: PDFView? = null
    private var textView: AppCompatTextView? = null
    /**
     * Main-looper handler, so the hide runs on the UI thread; hideRunnable is one shared instance
     * so that removeCallbacks can find and cancel the pending hide.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }

    override fun setupLayout(pdfView: PDFView) {
        this.pdfView = pdfView
        val padding = activity.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._5sdp)
        textView = AppCompatTextView(activity).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(activity, R.color.white))
            setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_800))
            visibility = View.INVISIBLE
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        pdfView.addView(textView, params)
    }

    override fun destroyLayout() {
        pdfView?.removeView(textView)
    }

    override fun setScroll(position: Float) {
        val view = textView ?: return
        val parent = pdfView ?: return
        // A visible label may have a hide pending from hideDelayed; cancelling it keeps the label
        // up while scrolling goes on.
        if (!shown()) show() else handler.removeCallbacks(hideRunnable)
        // Scales the position over the room left below the label: at 0.5 with a 2000 px view and a
        // 100 px label, y is 950.
        view.y = position * (parent.height - view.height)
    }

    override fun setPageNum(pageNum: Int) {
        textView?.text = pageNum.toString()
    }

    override fun shown(): Boolean {
        return textView?.visibility == View.VISIBLE
    }

    override fun show() {
        textView?.visibility = View.VISIBLE
    }

    override fun hide() {
        textView?.visibility = View.INVISIBLE
    }

    override fun hideDelayed() {
        handler.postDelayed(hideRunnable, 1000)
    }
}
