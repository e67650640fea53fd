/*
 * View, Context and text-field extensions. The activity lookups walk the ContextWrapper chain
 * through baseContext until they reach an Activity, and throw IllegalStateException if the chain
 * ends first. The inflater properties wrap LayoutInflater.from. The keyboard helpers go through
 * InputMethodManager and do nothing when that service is null.
 */
package com.syriren.utils.android

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.getSystemService

fun View.findActivity(): Activity {
    var context = context
    // A view's context may be wrapped, for example by a theme wrapper, so each baseContext is
    // checked in turn; a context that is not a wrapper ends the loop.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No Activity was found for View.")
}

/** The activity this context belongs to, found by unwrapping [ContextWrapper]s. */
val Context.activity: Activity
    get() {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("No Activity was found for Context $this.")
    }

/** The activity hosting this view. */
val View.activity: Activity
    get() = context.activity

/** A [LayoutInflater] for this context. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** A [LayoutInflater] for this view's context. */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

fun EditText.hideKeyboard() {
    val inputMethodManager = context.getSystemService<InputMethodManager>()
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.setTextWithCursorAtEnd(value: String) {
    setText(value)
    // Selection at value.length puts the cursor after the last character: "abc" gives position 3.
    setSelection(value.length)
}

fun TextView.setTextOrHide(value: String) {
    text = value
    // Empty text gives GONE, so the view takes no layout space; any other text makes it visible
    // again.
    visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
}

fun EditText.showKeyboard() {
    // Focus comes first because showSoftInput works on the focused view; SHOW_IMPLICIT marks the
    // request as not explicitly made by the user.
    requestFocus()
    val inputMethodManager = context.getSystemService<InputMethodManager>()
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
