package com.syriren.makani.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.content.getSystemService
import androidx.core.content.withStyledAttributes
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.LinearLayoutManager

import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.common.PhoneCode
import com.syriren.makani.common.PhoneNumber
import com.syriren.makani.common.R
import com.syriren.makani.common.databinding.PhoneCodesDialogBinding
import com.syriren.makani.common.databinding.PhoneInputTextFieldContentBinding
import com.syriren.makani.common.validation.Validated
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.android.hideKeyboard
import com.syriren.utils.android.showKeyboard
import com.syriren.utils.android.setTextWithCursorAtEnd

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.text.Collator
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import ru.ldralighieri.corbind.widget.editorActions

@SuppressLint("ViewConstructor")
public class PhoneInputTextField @InflationInject public constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    private val phoneNumberUtil: PhoneNumberUtil,
    private val localeProvider: LocaleProvider,
) : LinearLayout(context, attrs) {
    private val binding = PhoneInputTextFieldContentBinding.inflate(context.getLayoutInflater(), this)
    private val inputContainer: LinearLayout = binding.inputContainer
    private val countryPrefix: MaterialTextView = binding.countryPrefix
    private val divider: View = binding.divider
    private val input: TextInputEditText = binding.input
    private val endAction: MaterialTextView = binding.endAction
    private val error: MaterialTextView = binding.error

    private lateinit var defaultRegion: String
    private var countryCode = 0
    init {
        orientation = VERTICAL
        context.withStyledAttributes(
            attrs,
            R.styleable.styleableEmptyAttrsSecond,
            R.attr.phoneInputTextFieldStyle,
        ) {
            val inputContainerShapeModel = ShapeAppearanceModel.builder(
                context,
                attrs,
                R.attr.phoneInputTextFieldStyle,
                0,
            ).build()
            val inputContainerBg = MaterialShapeDrawable(inputContainerShapeModel)
            inputContainer.background = inputContainerBg
            val elevation = getDimension(R.styleable.styleableEmptyAttrsSecond_elevation, -1f)
            if (elevation != -1f) inputContainer.elevation = elevation
            getColorStateList(R.styleable.styleableEmptyAttrsSecond_backgroundTint)?.also {
                inputContainer.backgroundTintList = it
            }
            val strokeColorStateList = getColorStateList(R.styleable.styleableEmptyAttrsSecond_strokeColor)
            val strokeWidth = getDimension(R.styleable.styleableEmptyAttrsSecond_strokeWidth, 0f)
            if (strokeColorStateList != null) inputContainerBg.setStroke(strokeWidth, strokeColorStateList)
            val inputHeight = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_height, -1)
            if (inputHeight != -1) {
                inputContainer.updateLayoutParams<LinearLayout.LayoutParams> {
                    height = inputHeight
                }
            }
            val horizontalPadding = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_paddingHorizontal, 0)
            val startPadding = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_paddingStart, horizontalPadding)
            val endPadding = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_paddingEnd, horizontalPadding)
            inputContainer.updatePaddingRelative(
                start = startPadding,
                top = inputContainer.paddingTop,
                end = endPadding,
                bottom = inputContainer.paddingBottom,
            )

            defaultRegion = getString(R.styleable.styleableEmptyAttrsSecond_defaultRegion) ?: Locale.US.country
            countryCode = phoneNumberUtil.getCountryCodeForRegion(defaultRegion)
            if (getBoolean(R.styleable.styleableEmptyAttrsSecond_deriveCountryPrefixFromSIM, true)) {
                context.getSystemService<TelephonyManager>()?.simCountryIso?.uppercase()?.let { country ->
                    val regionCode = phoneNumberUtil.getCountryCodeForRegion(country)
                    // 0 means the SIM region has no known dial code
                    countryCode = regionCode.takeIf { it > 0 } ?: countryCode
                }
            }

            val countryPrefixTextAppearance = getResourceId(R.styleable.styleableEmptyAttrsSecond_countryPrefixTextAppearance, -1)
            if (countryPrefixTextAppearance != -1) {
                countryPrefix.setTextAppearance(countryPrefixTextAppearance)
            }
            getColorStateList(R.styleable.styleableEmptyAttrsSecond_countryPrefixTextColor)?.also {
                countryPrefix.setTextColor(it)
            }
            val countryPrefixTextSize = getDimension(R.styleable.styleableEmptyAttrsSecond_countryPrefixTextSize, -1f)
            if (countryPrefixTextSize != -1f) {
                countryPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, countryPrefixTextSize)
            }
            getColorStateList(R.styleable.styleableEmptyAttrsSecond_strokeColor)?.also {
                divider.backgroundTintList = it
            }
            val phoneNumberDividerMarginVertical =
                getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_phoneNumberDividerMarginVertical, 0)
            val phoneNumberDividerMarginHorizontal =
                getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_phoneNumberDividerMarginHorizontal, 0)
            divider.updateLayoutParams<MarginLayoutParams> {
                marginStart = phoneNumberDividerMarginHorizontal
                topMargin = phoneNumberDividerMarginVertical
                marginEnd = phoneNumberDividerMarginHorizontal
                bottomMargin = phoneNumberDividerMarginVertical
            }
            val phoneNumberInputTextAppearance =
                getResourceId(R.styleable.styleableEmptyAttrsSecond_countryPrefixTextAppearance, -1)
            if (phoneNumberInputTextAppearance != -1) {
                input.setTextAppearance(phoneNumberInputTextAppearance)
            }
            getColorStateList(R.styleable.styleableEmptyAttrsSecond_countryPrefixTextColor)?.also {
                input.setTextColor(it)
            }
            val phoneNumberInputTextSize = getDimension(R.styleable.styleableEmptyAttrsSecond_countryPrefixTextSize, -1f)
            if (phoneNumberInputTextSize != -1f) {
                input.setTextSize(TypedValue.COMPLEX_UNIT_PX, phoneNumberInputTextSize)
            }
            input.imeOptions = getInt(R.styleable.styleableEmptyAttrsSecond_phoneNumberInputImeOptions, EditorInfo.IME_ACTION_DONE)
            getString(R.styleable.styleableEmptyAttrsSecond_phoneNumberInputHint)?.also {
                input.hint = it
            }
            getColorStateList(R.styleable.styleableEmptyAttrsSecond_phoneNumberInputHintTextColor)?.also {
                input.setHintTextColor(it)
            }
            getString(R.styleable.styleableEmptyAttrsSecond_endActionContentDescription)?.also {
                endAction.text = it
            }
            val endActionTextAppearance = getResourceId(R.styleable.styleableEmptyAttrsSecond_endActionTextAppearance, -1)
            if (endActionTextAppearance != -1) {
                endAction.setTextAppearance(endActionTextAppearance)
            }
            getColorStateList(R.styleable.styleableEmptyAttrsSecond_endActionTextColor)?.also {
                endAction.setTextColor(it)
            }
            val phoneCodePickerActionTextSize = getDimension(R.styleable.styleableEmptyAttrsSecond_endActionTextSize, -1f)
            if (phoneCodePickerActionTextSize != -1f) {
                endAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, phoneCodePickerActionTextSize)
            }
            val endActionPaddingStart = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_endActionPaddingStart, 0)
            endAction.updateLayoutParams<MarginLayoutParams> {
                updateMarginsRelative(start = endActionPaddingStart)
            }
            val errorTextAppearance = getResourceId(R.styleable.styleableEmptyAttrsSecond_errorTextAppearance, -1)
            if (errorTextAppearance != -1) {
                error.setTextAppearance(errorTextAppearance)
            }
            getColorStateList(R.styleable.styleableEmptyAttrsSecond_errorTextColor)?.also {
                error.setTextColor(it)
            }
            val errorTextSize = getDimension(R.styleable.styleableEmptyAttrsSecond_errorTextSize, -1f)
            if (errorTextSize != -1f) {
                error.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize)
            }
            val errorPaddingVertical = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_errorPaddingVertical, 0)
            val errorPaddingHorizontal = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_errorPaddingHorizontal, 0)
            val errorPaddingStart = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_errorPaddingStart, errorPaddingHorizontal)
            val errorPaddingEnd = getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_errorPaddingEnd, errorPaddingHorizontal)
            error.updatePaddingRelative(
                start = errorPaddingStart,
                top = errorPaddingVertical,
                end = errorPaddingEnd,
                bottom = error.paddingBottom,
            )
            getDrawable(R.styleable.styleableEmptyAttrsSecond_errorDrawableStart)?.also {
                error.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            val errorDrawablePadding =
                getDimensionPixelSize(R.styleable.styleableEmptyAttrsSecond_errorDrawablePadding, 0)
            if (errorDrawablePadding != 0) {
                error.compoundDrawablePadding = errorDrawablePadding
            }
        }
        error.isInvisible = error.text.isBlank()
        endAction.isVisible = endAction.text.isNotBlank()
    }

    private inner class PhoneCodeComparator : Comparator<PhoneCode> {
        private val collator = Collator.getInstance(context.resources.configuration.locales[0])
        override fun compare(o1: PhoneCode, o2: PhoneCode) = collator.compare(o1.country, o2.country)
    }

    private fun showCountryPicker(view: View) {
        val dialog = MaterialAlertDialogBuilder(context).create()
        val dialogBinding = PhoneCodesDialogBinding.inflate(context.getLayoutInflater(), null, false)
        val recyclerView = dialogBinding.codes
        val topPhoneCodes = listOf(Locale.Builder().setRegion(defaultRegion).build())
            .plus(localeProvider.primaryLocales.asIterable())
            .map { locale ->
                PhoneCode(
                    country = locale.displayCountry,
                    dialCode = phoneNumberUtil.getCountryCodeForRegion(locale.country),
                )
            }
            .distinct()
            .filter { it.dialCode != 0 }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val phoneCodes = phoneNumberUtil.supportedRegions.map { region ->
            val locale = Locale.Builder().setRegion(region).build()
            PhoneCode(
                country = locale.displayCountry,
                dialCode = phoneNumberUtil.getCountryCodeForRegion(region),
            )
        }
            .sortedWith(PhoneCodeComparator())
        val onSelected = { code: PhoneCode ->
            countryPrefix.text = recyclerView.resources.getString(R.string.phoneCode, code.dialCode.toString())
            dialog.dismiss()
            input.showKeyboard()
        }
        val listAdapter = PhoneCodesAdapter(topPhoneCodes, phoneCodes, onSelected)
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(
            IndexDividerDecoration(
                recyclerView.context.getDrawable(R.drawable.divider_stop)!!,
                intArrayOf(topPhoneCodes.lastIndex),
            ),
        )
        dialog.setView(dialogBinding.root)
        input.hideKeyboard()
        dialog.show()
    }

    public fun distinctPhoneNumberChanges(skipEmpty: Boolean): Flow<PhoneNumber> = combine(
        flow = input.distinctTextChanges(skipEmpty),
        flow2 = countryPrefix.distinctTextChanges(true),
        transform = ::parsePhoneNumber,
    )

    public fun editorActions(handled: (Int) -> Boolean): Flow<Int> = input.editorActions(handled)

    public fun getPhoneNumber(): PhoneNumber = parsePhoneNumber(
        input.getText().toString(),
        countryPrefix.getText().toString(),
    )

    private fun parsePhoneNumber(number: String, countryPrefix: String) = PhoneNumber(
        prefix = countryPrefix.takeIf { it.startsWith('+') }?.substring(1)?.toIntOrNull() ?: 0,
        number = number,
    )

    public fun setPhoneNumber(value: PhoneNumber) {
        input.setTextWithCursorAtEnd(value.number)
        if (value.prefix > 0) countryPrefix.text = resources.getString(
            R.string.phoneInputTextField_formattedDialCode,
            value.prefix.toString(),
        )
    }

    private fun Validated<*>.toErrorText(): String = when (this) {
        is Validated.Valid<*> -> ""
        is Validated.Invalid<*> -> reasons.head as String
    }

    private fun setErrorText(value: String) {
        error.text = value
        error.isInvisible = value.isBlank()
    }

    public fun showValidation(validated: Validated<*>) {
        setErrorText(validated.toErrorText())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        countryPrefix.text = resources.getString(
            R.string.phoneInputTextField_formattedDialCode,
            countryCode.toString(),
        )
        countryPrefix.setOnClickListener { showCountryPicker(it) }
    }

    override fun onSaveInstanceState(): Parcelable = bundleOf(
        INSTANCE to super.onSaveInstanceState(),
        COUNTRY_PREFIX to countryPrefix.text.toString(),
        NUMBER to input.text.toString(),
        NUMBER_SELECTION to input.selectionEnd,
        ERROR to error.text.toString(),
    )

    override fun onRestoreInstanceState(state: Parcelable) {
        when (state) {
            is Bundle -> {
                super.onRestoreInstanceState(state.getParcelable(INSTANCE))
                countryPrefix.text = state.getString(COUNTRY_PREFIX, "")
                input.setText(state.getString(NUMBER, ""))
                input.setSelection(state.getInt(NUMBER_SELECTION))
                setErrorText(state.getString(ERROR, ""))
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    private companion object Constants {
        const val INSTANCE = "instance"
        const val COUNTRY_PREFIX = "countryPrefix"
        const val NUMBER = "number"
        const val NUMBER_SELECTION = "numberSelection"
        const val ERROR = "error"
    }
}
