/*
 * Builds a text input from an inflated layout: a prefix, an edit field, a password toggle and an
 * error line, all styled from the view's XML attributes at construction. The init block finds
 * every child first, reads and recycles the TypedArray, and only then sets the error visibility
 * and the listeners. Error text comes in through showValidation. updateErrorVisibility, which all
 * later paths call, decides how that text is shown. Password masking is read from the edit field's
 * transformation method. The toggle state, the text, the cursor and the error are saved into a
 * Bundle and restored from it.
 */
package com.syriren.makani.common.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.viewbinding.ViewBindings

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.syriren.makani.common.R
import com.syriren.makani.common.validation.Validated
import com.syriren.utils.android.layoutInflater

// 2130969127 is the default style attribute of this view
class InputTextField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 2130969127) {

    /**
     * Receives the shape background, elevation, tint, height, padding and its own click listener
     * during init.
     */
    val container: LinearLayout
    val input: TextInputEditText
    /**
     * Checked means the password is visible; the toggle is shown only when the field starts
     * masked.
     */
    val passwordToggle: CheckableImageView
    /**
     * When errors are disabled this stays GONE, because updateErrorVisibility never changes a GONE
     * line; otherwise it moves between INVISIBLE and VISIBLE.
     */
    val errorText: MaterialTextView
    val prefix: MaterialTextView

    init {
        // Inflate the field's layout and look up its child views
        context.layoutInflater.inflate(R.layout.input_text_field, this)
        // Construction fails with the missing child's resource name, so a layout lacking any of
        // the five ids throws here instead of failing later.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        prefix = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.prefix)
            ?: throw missingView(R.id.prefix)
        errorText = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.error_text)
            ?: throw missingView(R.id.error_text)
        input = ViewBindings.findChildViewById<TextInputEditText>(this, R.id.input)
            ?: throw missingView(R.id.input)
        container = ViewBindings.findChildViewById<LinearLayout>(this, R.id.container)
            ?: throw missingView(R.id.container)
        passwordToggle = ViewBindings.findChildViewById<CheckableImageView>(this, R.id.password_toggle)
            ?: throw missingView(R.id.password_toggle)

        orientation = VERTICAL

        // Attribute indices below refer to R.styleable.InputTextField
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.InputTextField, 2130969127, 0)
        // The shape is read from the same attrs and default style, so shape appearance attributes
        // in XML reach the container background; the stroke is added to this drawable below.
        val background =
            MaterialShapeDrawable(
                ShapeAppearanceModel.builder(
                    context, attrs, 2130969127, 0
                ).build()
            )
        container.background = background
        // A -1 default marks the attribute as absent, so this value, like the other sized values
        // below, is applied only when the XML gives one.
        val containerElevation = attributes.getDimension(23, -1f)
        if (containerElevation != -1f) {
            container.elevation = containerElevation
        }
        val containerBackgroundTint = attributes.getColorStateList(24)
        if (containerBackgroundTint != null) {
            container.backgroundTintList = containerBackgroundTint
        }
        // A stroke needs a color: a width alone is ignored, and a color without a width gives a
        // stroke width of 0.
        val strokeColor = attributes.getColorStateList(26)
        val strokeWidth = attributes.getDimension(25, 0f)
        if (strokeColor != null) {
            background.setStroke(strokeWidth, strokeColor)
        }
        // The layout's own height is kept unless the attribute is present.
        val containerHeight = attributes.getDimensionPixelSize(28, -1)
        if (containerHeight != -1) {
            container.updateLayoutParams<LinearLayout.LayoutParams> {
                height = containerHeight
            }
        }
        // Start and end fall back to the horizontal value, and top and bottom to the vertical one.
        // With horizontal 16px and start 8px, the padding becomes start 8 and end 16.
        val containerPaddingHorizontal = attributes.getDimensionPixelSize(31, 0)
        val containerPaddingStart = attributes.getDimensionPixelSize(32, containerPaddingHorizontal)
        val containerPaddingEnd = attributes.getDimensionPixelSize(30, containerPaddingHorizontal)
        val containerPaddingVertical = attributes.getDimensionPixelSize(34, 0)
        container.setPaddingRelative(
            containerPaddingStart,
            attributes.getDimensionPixelSize(33, containerPaddingVertical),
            containerPaddingEnd,
            attributes.getDimensionPixelSize(29, containerPaddingVertical)
        )
        val inputTextAppearance = attributes.getResourceId(22, -1)
        if (inputTextAppearance != -1) {
            input.setTextAppearance(inputTextAppearance)
        }
        val inputTextColor = attributes.getColorStateList(27)
        if (inputTextColor != null) {
            input.setTextColor(inputTextColor)
        }
        val inputTextSize = attributes.getDimension(35, -1f)
        if (inputTextSize != -1f) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize)
        }
        // Setting inputType can replace the typeface for password types, so the typeface read here
        // is put back afterwards to keep any text appearance applied above.
        val typeface: Typeface? = input.typeface
        input.inputType =
            attributes.getInt(3, InputType.TYPE_CLASS_TEXT)
        input.setTypeface(typeface)
        // Without attributes the field gets a Done IME action, no line limit and minLines 0.
        input.imeOptions =
            attributes.getInt(4, EditorInfo.IME_ACTION_DONE)
        input.maxLines =
            attributes.getInt(1, Int.MAX_VALUE)
        input.minLines =
            attributes.getInt(2, 0)
        val inputHint = attributes.getString(0)
        if (inputHint != null) {
            input.hint = inputHint
        }
        val inputHintColor = attributes.getColorStateList(21)
        if (inputHintColor != null) {
            input.setHintTextColor(inputHintColor)
        }
        val prefixText = attributes.getString(10)
        val prefixDrawableStart =
            attributes.getDrawable(7)
        // The prefix takes space only when it has text or a start drawable; either one alone makes
        // it visible.
        prefix.visibility =
            if (prefixText == null && prefixDrawableStart == null) View.GONE else View.VISIBLE
        if (prefixText != null) {
            prefix.text = prefixText
        }
        if (prefixDrawableStart != null) {
            prefix.setCompoundDrawablesRelativeWithIntrinsicBounds(
                prefixDrawableStart,
                null,
                null,
                null
            )
        }
        val prefixTextAppearance = attributes.getResourceId(5, -1)
        if (prefixTextAppearance != -1) {
            prefix.setTextAppearance(prefixTextAppearance)
        }
        val prefixTextColor = attributes.getColorStateList(6)
        if (prefixTextColor != null) {
            prefix.setTextColor(prefixTextColor)
        }
        val prefixTextSize = attributes.getDimension(9, -1f)
        if (prefixTextSize != -1f) {
            prefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefixTextSize)
        }
        // The start margin is always rewritten, so a missing attribute resets it to 0 instead of
        // keeping the layout's margin.
        run {
            val margin =
                attributes.getDimensionPixelSize(8, 0)
            prefix.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(start = margin)
            }
        }

        // The drawable and tint are set unconditionally, so absent attributes clear them to null.
        passwordToggle.setImageDrawable(attributes.getDrawable(36))
        passwordToggle.imageTintList = attributes.getColorStateList(38)
        run {
            val margin =
                attributes.getDimensionPixelSize(37, 0)
            passwordToggle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(start = margin)
            }
        }

        // Errors are enabled by default; turning them off hides the line as GONE, and no error
        // text can appear after that.
        val isErrorEnabled = attributes.getBoolean(15, true)
        if (!isErrorEnabled) {
            errorText.visibility = View.GONE
        }
        val errorTextAppearance = attributes.getResourceId(11, -1)
        if (errorTextAppearance != -1) {
            errorText.setTextAppearance(errorTextAppearance)
        }
        val errorTextColor = attributes.getColorStateList(12)
        if (errorTextColor != null) {
            errorText.setTextColor(errorTextColor)
        }
        val errorTextSize = attributes.getDimension(20, -1f)
        if (errorTextSize != -1f) {
            errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize)
        }
        // Bottom padding is kept from the layout; start and end fall back to the horizontal value,
        // as for the container.
        val errorPaddingTop = attributes.getDimensionPixelSize(19, 0)
        val errorPaddingHorizontal = attributes.getDimensionPixelSize(17, 0)
        errorText.setPaddingRelative(
            attributes.getDimensionPixelSize(18, errorPaddingHorizontal),
            errorPaddingTop,
            attributes.getDimensionPixelSize(16, errorPaddingHorizontal),
            errorText.paddingBottom
        )
        val errorDrawableStart = attributes.getDrawable(14)
        if (errorDrawableStart != null) {
            errorText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                errorDrawableStart,
                null,
                null,
                null
            )
        }
        val errorIconPadding =
            attributes.getDimensionPixelSize(13, 0)
        // 0 also means absent, so an explicit zero keeps the existing compound drawable padding.
        if (errorIconPadding != 0) {
            errorText.compoundDrawablePadding = errorIconPadding
        }

        // Every attribute read must happen before this call.
        attributes.recycle()

        // With blank text an enabled error line becomes INVISIBLE here, which keeps its space so a
        // later error does not shift the layout.
        updateErrorVisibility()

        // Listeners
        container.setOnClickListener(
            InputTextFieldClickListener(this, 1)
        )
        // The masked state comes from the inputType applied above.
        passwordToggle.visibility =
            if (isPasswordHidden()) View.VISIBLE else View.GONE
        passwordToggle.setChecked(!isPasswordHidden())
        if (isPasswordHidden()) {
            // Re-syncs the toggle with the current transformation method before every text change.
            // This also covers restoring, where the method is changed before setText.
            val passwordTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    passwordToggle.setChecked(!isPasswordHidden())
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {}
            }
            input.addTextChangedListener(passwordTextWatcher)
            // The toggle gets a click listener only when the field started masked.
            passwordToggle.setOnClickListener(
                InputTextFieldClickListener(this, 0)
            )
        }
    }

    /**
     * A GONE line is left alone. Blank text, such as "  ", gives INVISIBLE, and any other text
     * gives VISIBLE.
     */
    fun updateErrorVisibility() {
        val visibility = errorText.visibility
        if (visibility != View.GONE) {
            val error = errorText.text
            errorText.visibility = if (error.isBlank()) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Only a PasswordTransformationMethod or a subclass counts as hidden; a null method, as set on
     * restore when the toggle was checked, counts as shown.
     */
    fun isPasswordHidden(): Boolean =
        input.transformationMethod is PasswordTransformationMethod

    /**
     * Valid clears the message, and Invalid shows only its first reason; visibility is then
     * recomputed from the new text.
     */
    fun showValidation(validated: Validated<*>) {
        errorText.text = when (validated) {
            is Validated.Valid<*> -> ""
            is Validated.Invalid<*> -> validated.reasons.head
        }
        updateErrorVisibility()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state that is not a Bundle goes straight to the superclass; a Bundle is unpacked by
        // the keys written in onSaveInstanceState.
        if (state !is Bundle) return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.getParcelable("instance"))
        val isPasswordToggleChecked = state.getBoolean("isPasswordToggleChecked")
        // Masking is restored before the text, so the watcher, which fires on setText, sees the
        // restored method when it re-syncs the toggle.
        input.transformationMethod =
            if (isPasswordToggleChecked) null else PasswordTransformationMethod.getInstance()
        input.setText(state.getString("input", ""))
        // The text must be set before the selection, and a missing key gives position 0. Only the
        // selection end was saved, so a saved range comes back as a cursor.
        input.setSelection(state.getInt("inputSelection"))
        errorText.text = state.getString("error", "")
        updateErrorVisibility()
    }

    /**
     * Wraps the superclass state under "instance", next to the child values that this view
     * restores itself.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return bundleOf(
            "instance" to superState,
            "isPasswordToggleChecked" to passwordToggle.checked,
            "input" to input.text.toString(),
            "inputSelection" to input.selectionEnd,
            "error" to errorText.text.toString(),
        )
    }

    /**
     * Passes the flag to the edit field and the container only; the prefix, toggle and error line
     * are not changed.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input.isEnabled = enabled
        container.isEnabled = enabled
    }
}
