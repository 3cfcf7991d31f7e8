package com.selrizo.document_reader_lib.manageui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title and description text of the library's custom toolbar. Built from layout XML.
 */
class CustomFontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
