/*
 * A view for previewing an avatar crop. After inflation it binds its layout, loads the image from
 * the backstack key's uri, and keeps a display matrix that is saved and restored with the view
 * state and reapplied before the first draw. While attached, it collects the shared presenter's
 * models to toggle the loading indicator and the action button, show prompts, and leave the screen
 * once loading is done. Keyhole changes resize the avatar.
 */
package com.syriren.makani.profile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import coil.load
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.SnackbarController
import com.syriren.makani.common.view.onApplyWindowInsetsCompat
import com.syriren.makani.databinding.AvatarPreviewScreenBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.profile.edit.presenter.EditProfilePresenter
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import com.zhuinden.simplestack.KeyContextWrapper
import javax.inject.Provider

@SuppressLint("ViewConstructor")
class AvatarPreviewScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<EditProfilePresenter>
) : ConstraintLayout(context, attrs) {

  /**
   * Set in onFinishInflate; onAttachedToWindow and the listeners read it, so they rely on
   * inflation having finished first.
   */
  lateinit var binding: AvatarPreviewScreenBinding
  val presenterLazy: Lazy<EditProfilePresenter> = sharedPresenter(presenterProvider)
  val avatarFactory = AvatarFactory(context)

  val avatarUri = KeyContextWrapper.getKey<AvatarPreviewKey>(context).avatarUri
  /**
   * Replaced on state restore and read by AvatarMatrixRestorer at pre-draw, so a restored matrix
   * must be set before the avatar first draws.
   */
  var avatarMatrix = Matrix()

  val snackbarController = SnackbarController(this)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    requestApplyInsets()

    presenterLazy.value.models.collectAsync(viewScope) { model ->
      with (binding) {
        // Both lines depend on Pending, so the action button is disabled exactly while the loading
        // view shows.
        loading.isVisible = model.loadingState == LoadingState.Pending
        actionButton.isEnabled = model.loadingState != LoadingState.Pending

        snackbarController.show(model.promptMessage)

        if (model.loadingState == LoadingState.Done) {
          viewBackstack.goBack()
        }
      }
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    binding = AvatarPreviewScreenBinding.bind(this)

    // Pad the bottom by the system bars' inset
    onApplyWindowInsetsCompat {
      val bottom = it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
      setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottom)
    }

    binding.avatar.c(4f)
    binding.avatar.f(2f)

    binding.avatar.load(avatarUri) {
      addHeader("No-Stale", "true")
    }

    // Restores the saved matrix once the avatar is about to be drawn
    OneShotPreDrawListener.add(binding.avatar, AvatarMatrixRestorer(binding.avatar, this))

    // Resizes the avatar whenever the keyhole changes
    binding.keyholeView.onKeyholeUpdateListener = KeyholeUpdateListener(this)

    binding.actionButton.setOnClickListener(AvatarPreviewClickListener(this, 1))

    binding.cancelButton.setOnClickListener(AvatarPreviewClickListener(this, 0))
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    // Unwraps the Bundle built by onSaveInstanceState: the superclass state is under
    // INSTANCE_STATE and the nine matrix values are under INSTANCE_MATRIX.
    if (state is Bundle) {
      super.onRestoreInstanceState(state.getParcelable<Parcelable>(INSTANCE_STATE))
      val matrixState = state.getFloatArray(INSTANCE_MATRIX)
      avatarMatrix = Matrix().apply { setValues(matrixState) }
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable? {
    val parcelable = super.onSaveInstanceState()

    // Copies the avatar's current matrix and flattens it into the nine values that
    // Matrix.getValues fills for a 3×3 matrix.
    val matrixValues = Matrix().apply { binding.avatar.D.e().let(this::set) }
        .run { FloatArray(9).also(this::getValues) }

    return bundleOf(
        INSTANCE_STATE to parcelable,
        INSTANCE_MATRIX to matrixValues
    )
  }

  /**
   * These keys are shared by onSaveInstanceState and onRestoreInstanceState; changing one without
   * the other loses the saved state.
   */
  companion object {
    const val INSTANCE_STATE = "instance"
    const val INSTANCE_MATRIX = "avatarMatrix"
  }
}
