package com.selrizo.document_reader_lib.manageui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Header title text of the library's screens. Built from layout XML.
 */
class CustomTextGradient(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
