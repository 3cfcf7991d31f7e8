package com.selrizo.document_reader_lib.manageui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button of the library's toolbars and print screen. Built from layout XML.
 */
class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
