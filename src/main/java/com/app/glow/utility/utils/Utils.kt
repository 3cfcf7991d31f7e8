/*
 * Helpers that format an AdError as text and convert dp values to pixels.
 */
package com.app.glow.utility.utils

import android.content.Context
import com.google.android.gms.ads.AdError

object Utils {

    fun generateError(adError: AdError): String {
        return "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
    }

    fun isAndroidVersion_7_0(): Boolean {
        return true
    }

    fun dpToPx(value: Int, context: Context) =
        (value * context.resources.displayMetrics.density).toInt()

    /**
     * Adds 0.5 before truncating, so the result rounds. At density 2.625, a value of 3 gives 8
     * here but 7 from dpToPx.
     */
    fun Int.dp(context: Context) =
        (this * context.resources.displayMetrics.density + 0.5f).toInt()
}
