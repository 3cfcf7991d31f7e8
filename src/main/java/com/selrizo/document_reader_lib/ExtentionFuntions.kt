/*
 * Adds extension helpers: a short toast from any Context, and shortcuts to show or remove views.
 */
package com.selrizo.document_reader_lib

import android.content.Context
import android.view.View
import android.widget.Toast

fun Context.toasty(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
