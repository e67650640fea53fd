/*
 * Shows a list of feedback form fields, each a short or long text input, and reports the user's
 * edits as a flow of input and text pairs. Binding fills each holder's hint, label and text,
 * picking Arabic or English strings by the first fallback locale. Text changes are collected into
 * inputs only while a holder is attached to the window. Items are matched by input id, and
 * value-only changes are rebound in place.
 */
package com.syriren.makani.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.domain.feedback.FeedbackField
import com.syriren.makani.domain.feedback.FeedbackSchema
import com.syriren.utils.android.setTextWithCursorAtEnd
import ru.ldralighieri.corbind.widget.afterTextChangeEvents
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FeedbackAdapter(
  private val inflater: LayoutInflater,
  private val localeProvider: LocaleProvider
) : ListAdapter<FeedbackField, FeedbackViewHolder>(DiffCallback) {

  /**
   * There is no replay, so edits emitted while nobody collects inputs are lost.
   */
  private val inputEvents = MutableSharedFlow<Pair<FeedbackSchema.Input, String>>()
  val inputs: Flow<Pair<FeedbackSchema.Input, String>> = inputEvents


  /**
   * Layout ids double as view types, so onCreateViewHolder can inflate the viewType directly.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position).input.type) {
      FeedbackSchema.InputType.ShortText -> R.layout.short_feedback_input
      FeedbackSchema.InputType.LongText -> R.layout.long_feedback_input
    }
  }


  override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
    val field = getItem(position)
    holder.input = field.input

    // Arabic strings are used only when the first fallback locale's language is Arabic; any other
    // language gets English.
    holder.inputField.hint =
      if (holder.localeProvider.fallbackLocales.head.language == Locale("ar").language) holder.input.arabicHint else holder.input.englishHint
    holder.labelView.text =
      if (holder.localeProvider.fallbackLocales.head.language == Locale("ar").language) holder.input.arabicTitle else holder.input.englishTitle

    // Skipping equal text keeps the cursor where the user left it and avoids a text-change event
    // that would echo back into inputs.
    if (holder.inputField.text.toString() != field.value) {
      holder.inputField.setTextWithCursorAtEnd(field.value)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
    return when (viewType) {
      R.layout.short_feedback_input -> {
        val view = inflater.inflate(viewType, parent, false)
        return ShortTextViewHolder(view, localeProvider)
      }
      R.layout.long_feedback_input -> {
        val view = inflater.inflate(viewType, parent, false)
        return LongTextViewHolder(view, localeProvider)
      }
      else -> throw IllegalStateException("Not supported view type: $viewType")
    }
  }

  override fun onViewAttachedToWindow(holder: FeedbackViewHolder) {
    // Cancels any earlier collection so a re-attached holder does not keep two collectors.
    holder.job.cancel()
    // The first event is the current text, not a user change
    holder.job = holder.inputField.afterTextChangeEvents().drop(1)
      .onEach(
        FeedbackViewHolderDoAfterTextChangesClosure(
          { input: FeedbackSchema.Input, text: String -> inputEvents.emit(input to text) },
          holder
        )
      )
      .launchIn(holder.itemView.viewScope)
  }

  override fun onViewDetachedFromWindow(holder: FeedbackViewHolder) {
    holder.job.cancel()
  }

  override fun onViewRecycled(holder: FeedbackViewHolder) {
    // Clears the previous field's answer so the reused view does not show it before the next bind.
    holder.inputField.setText("")
  }

  object DiffCallback : DiffUtil.ItemCallback<FeedbackField>() {
    override fun areItemsTheSame(oldItem: FeedbackField, newItem: FeedbackField): Boolean {
      return oldItem.input.id == newItem.input.id
    }

    override fun areContentsTheSame(oldItem: FeedbackField, newItem: FeedbackField): Boolean {
      return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FeedbackField, newItem: FeedbackField): Any? {
      // A non-null payload for value-only changes lets the item update in its existing holder
      // instead of being animated as a replacement.
      if (oldItem.input == newItem.input) return Unit

      return null
    }
  }
}
