/*
 * Switches a view to software rendering, then sets the drawable built by the given
 * ShadowOpacity.Builder as its background.
 */
package com.selrizo.document_reader_lib.manageui.backgroundshadow

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.view.ViewCompat

object ShadowSetup {
    fun setUpShadow(view: View, builder: ShadowOpacity.Builder) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val drawable: Drawable = builder.build()
        ViewCompat.setBackground(view, drawable)
    }
}
