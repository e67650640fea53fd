/*
 * Binds one short-text feedback row. The init block finds the label and the input field inside the
 * item view and hands them to FeedbackViewHolder through labelView and inputField.
 */
package com.syriren.makani.feedback

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.syriren.makani.R
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.common.view.InputTextField

internal class ShortTextViewHolder(itemView: View, localeProvider: LocaleProvider) : FeedbackViewHolder(itemView, localeProvider) {
    override val labelView: TextView

    override val inputField: TextInputEditText

    /**
     * Both lookups throw NullPointerException with the missing view's resource name, so a layout
     * lacking either view fails as soon as the holder is created.
     */
    init {
        // Binds the layout the same way a generated view binding does
        val label = ViewBindings.findChildViewById<TextView>(itemView, R.id.shortTextViewHolderLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.shortTextViewHolderLabel))
            )
        // The input is an InputTextField wrapper, and only its inner input edit text is exposed as
        // inputField.
        val input = ViewBindings.findChildViewById<InputTextField>(itemView, R.id.shortTextViewHolderInputTextField)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.shortTextViewHolderInputTextField))
            )
        itemView as LinearLayout
        inputField = input.input
        labelView = label
    }
}
