package com.syriren.utils.android

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.getSystemService

fun View.findActivity(): Activity {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No Activity was found for View.")
}

fun EditText.hideKeyboard() {
    val inputMethodManager = context.getSystemService<InputMethodManager>()
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.setTextWithCursorAtEnd(value: String) {
    setText(value)
    setSelection(value.length)
}

fun TextView.setTextOrHide(value: String) {
    text = value
    visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
}

fun EditText.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService<InputMethodManager>()
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
