/*
 * Bottom sheet base whose content is inflated from layoutId through DataBindingUtil, with the
 * theme fixed to BottomSheetDialogTheme_NoDim.
 */
package com.app.glow.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.app.glow.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that inflates its data-binding layout; binding is ready from onViewCreated on.
 */
abstract class BaseBottomSheetFragment<B : ViewDataBinding>(private val layoutId: Int) :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme_NoDim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }
}
