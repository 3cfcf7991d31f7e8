package com.app.glow.utility.generic

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

/**
 * A dialog showing the root of the view binding that inflate makes; subclassed per binding.
 */
abstract class GenericDialog<B : ViewBinding>(
    context: Context,
    inflate: (LayoutInflater) -> B
) : Dialog(context) {

    init {
        setContentView(inflate(layoutInflater).root)
    }
}
