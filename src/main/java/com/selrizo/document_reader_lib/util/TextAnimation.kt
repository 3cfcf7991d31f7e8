/*
 * Starts a TextView's marquee after a delay by posting a task that selects the view.
 */
package com.selrizo.document_reader_lib.util

import android.os.Handler
import android.widget.TextView

import kotlin.jvm.JvmStatic

object TextAnimation {


    @JvmStatic
    fun marqueeAfterDelay(duration: Int, textView: TextView) {
        // A no-argument Handler binds to the calling thread's Looper, so this must run on such a
        // thread.
        Handler().postDelayed({

            textView.isSelected = true
        }, duration.toLong())
    }

}
