package com.selrizo.document_reader_lib.manageui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root container of the print screen. Built from layout XML.
 */
class RoundCornerFrameLay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
