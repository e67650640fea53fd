/*
 * Shows a feedback form whose fields come from the presenter's models, rendering them in a
 * RecyclerView through FeedbackAdapter along with a send button, an empty-state text, a loading
 * indicator and a snackbar prompt. Data runs in a loop: the presenter emits models that the view
 * renders, and each field edit from the adapter and each send click goes back to the presenter as
 * a FeedbackEvent. The binding is created in onFinishInflate and must exist before
 * onAttachedToWindow starts collecting on viewScope. On save, field values go into a Bundle; on
 * restore, they are replayed to the presenter as UpdateField events once the view is attached.
 */
package com.syriren.makani.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.LinearLayoutManager
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.snackbar.SnackbarContentLayout
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.R
import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.LocaleProvider
import com.syriren.makani.common.context.resolveColor
import com.syriren.makani.common.insets.getImeAndSystemBarsInsets
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.animateVisibility
import com.syriren.makani.common.view.hideKeyboard
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.FeedbackScreenBinding
import com.syriren.utils.android.layoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
class FeedbackScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  localeProvider: LocaleProvider,
  presenterProvider: Provider<FeedbackPresenter>
) : ConstraintLayout(context, attrs) {

  private lateinit var binding: FeedbackScreenBinding
  /**
   * Internal so FeedbackScreenSnackbarControllerClosure1x1x1 can reach it from outside this class
   * and send events.
   */
  internal val presenter by sharedPresenter(presenterProvider)
  /**
   * Built at construction so it already exists when onFinishInflate hands it to the RecyclerView.
   */
  private val adapter = FeedbackAdapter(context.layoutInflater, localeProvider)
  /**
   * Restyles each snackbar by reaching into its first child, cast to SnackbarContentLayout, to
   * recolor the message and action texts.
   */
  private val snackbarController = SnackbarController(this) {
    view.background = ContextCompat.getDrawable(context, R.drawable.feedback_snackbar_background)
    val messageColor = context.resolveColor(R.attr.colorOnSurface)
    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(messageColor)
    // The action is labeled with feedback_retry; its click is handled by FeedbackClickListener
    // with this screen.
    setAction(R.string.feedback_retry, FeedbackClickListener(this@FeedbackScreen, 0))
    val actionColor = context.resolveColor(R.attr.colorAccent)
    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Top padding follows the system bars only, while bottom padding uses
    // getImeAndSystemBarsInsets, so the padding changes with each new insets dispatch.
    onApplyWindowInsetsCompat { insets ->
      updatePaddingRelative(
        top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
        bottom = insets.getImeAndSystemBarsInsets().bottom
      )
    }
    // Asks for a fresh insets pass so the listener just installed receives insets now that the
    // view is attached.
    requestApplyInsets()

    presenter.models.collectAsync(viewScope) { model ->
      adapter.submitList(model.fields)
      binding.send.isVisible = model.fields.isNotEmpty()
      // Shown only when there are no fields and nothing is loading; for example, empty fields with
      // loading true keep it hidden, because the loading indicator covers that case.
      binding.feedbackNotEnabled.isVisible = !(model.fields.isNotEmpty() || model.loading)
      // Send stays visible but disabled until the model reports every field filled.
      binding.send.isEnabled = model.allFieldsFilled
      binding.loading.animateVisibility(model.loading)
      snackbarController.show(model.promptMessage)
    }

    // Each edit is forwarded with the input's id, so the presenter, not the adapter, holds the
    // field values that come back through models.
    adapter.inputs.collectAsync(viewScope) { (input, value) ->
      presenter.sendEvents(FeedbackEvent.UpdateField(input.id, value))
    }

    binding.send.clicks().collectAsync(viewScope) {
      presenter.sendEvents(FeedbackEvent.SendFeedback)
    }
  }

  override fun onDetachedFromWindow() {
    // Runs before super, so the keyboard is hidden while the view is still attached.
    hideKeyboard()
    super.onDetachedFromWindow()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Must run before onAttachedToWindow, which reads the lateinit binding.
    binding = FeedbackScreenBinding.bind(this)
    binding.backButton.setOnClickListener(FeedbackClickListener(this, 1))
    binding.recyclerView.run {
      layoutManager = LinearLayoutManager(context)
      adapter = this@FeedbackScreen.adapter
    }

    // Logged once for each inflation of this view.
    Analytics.log(AnalyticsEvent.OpenFeedbackScreen)
  }

  @SuppressLint("NewApi")
  override fun onRestoreInstanceState(state: Parcelable?) {
    var newState = state
    if (newState is Bundle) {
      // Reads the "super" and "adapter" keys that onSaveInstanceState writes.
      val superState: Parcelable = newState.getParcelable<Parcelable>("super")!!
      val fieldsState: Bundle = newState.getBundle("adapter")!!

      // Field values are pushed to the presenter once the view is attached
      if (isAttachedToWindow)
        // sendEvents is called inside a viewScope coroutine; a saved null value comes back as an
        // empty string through the getString default.
        viewScope.launch {
          fieldsState.keySet().forEach { id ->
            presenter.sendEvents(
              FeedbackEvent.UpdateField(
                id,
                fieldsState.getString(id, "")
              )
            )
          }
        }
      else
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
          override fun onViewAttachedToWindow(v: View) {
            // Removed first so the replay happens only on the first attach.
            removeOnAttachStateChangeListener(this)
            viewScope.launch {
              fieldsState.keySet().forEach { id ->
                presenter.sendEvents(
                  FeedbackEvent.UpdateField(
                    id,
                    fieldsState.getString(id, "")
                  )
                )
              }
            }
          }

          override fun onViewDetachedFromWindow(p0: View) {}
        })
      // Unwraps the state so super receives only its own part; state that is not a Bundle reaches
      // super unchanged.
      newState = superState
    }

    super.onRestoreInstanceState(newState)
  }

  @SuppressLint("NewApi")
  override fun onSaveInstanceState(): Parcelable {
    val submittedFields = Bundle()
    // Keyed by input id, so if two fields share an id, the later value wins; for example, ids name
    // and email give two string entries.
    for (field in adapter.currentList) {
      submittedFields.putString(field.input.id, field.value)
    }
    return bundleOf(
      "super" to super.onSaveInstanceState(),
      "adapter" to submittedFields
    )
  }
}
