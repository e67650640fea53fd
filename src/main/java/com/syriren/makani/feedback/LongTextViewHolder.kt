/*
 * Row holder for a long-text feedback input. Its init block finds the label and the InputTextField
 * child by ID, fails with the missing view's resource name if either is absent, and then hands the
 * label and the field's inner edit text to the base class.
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

internal class LongTextViewHolder(
    itemView: View,
    localeProvider: LocaleProvider
) : FeedbackViewHolder(itemView, localeProvider) {

    override val inputField: TextInputEditText
    override val labelView: TextView

    init {
        val label = ViewBindings.findChildViewById<TextView>(itemView, R.id.textInputLabel)
        // The field is looked up only when the label exists, so when both are missing the error
        // names textInputLabel.
        val field = if (label != null) {
            ViewBindings.findChildViewById<InputTextField>(itemView, R.id.longTextInput)
        } else {
            null
        }
        if (label == null || field == null) {
            val missingId = if (label == null) R.id.textInputLabel else R.id.longTextInput
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        itemView as LinearLayout
        // The base class needs the TextInputEditText inside InputTextField, not the wrapper
        // itself.
        inputField = field.input
        labelView = label
    }
}
