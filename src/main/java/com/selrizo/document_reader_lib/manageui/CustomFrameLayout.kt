package com.selrizo.document_reader_lib.manageui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Card-like container of the print screen's toolbar. Built from layout XML.
 */
class CustomFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
