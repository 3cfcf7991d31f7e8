package com.elvibex.pdfreader.pdfviewer.imagetopdf.utils

import android.os.SystemClock
import android.view.View

/**
 * Runs callback for a click unless the previous accepted click of this listener was less than
 * interval milliseconds ago, so a double tap opens a screen once.
 */
class DebounceClickListener(
    private val interval: Long = 500L,
    private val callback: () -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            callback()
        }
    }
}
