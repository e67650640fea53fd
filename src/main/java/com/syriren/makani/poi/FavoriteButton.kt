/*
 * Shows and changes a point's favorite state through FavoritesPresenter. On attach it builds a
 * dialog factory bound to the hosting activity and the view's coroutine scope, then installs its
 * click listener. Because factory is lateinit, showFavoriteDialog with a non-null mode throws if
 * called before the first attach. Whether the dialog is open is tracked through the factory
 * callbacks and saved with the mode, so a restored button reopens the dialog at its next attach.
 */
package com.syriren.makani.poi

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.os.bundleOf
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.button.MaterialButton
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.databinding.AddToFavoriteDialogBinding
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.getLayoutInflater
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class FavoriteButton @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  val presenter: FavoritesPresenter,
) : MaterialButton(context, attrs), AddToFavoriteDialogFactory.Callback {

  var mode: FavoriteButtonMode? = null
    private set
  /**
   * Set by the dialog callbacks and persisted in saved state.
   */
  private var showDialog = false
  private lateinit var factory: AddToFavoriteDialogFactory

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    factory = AddToFavoriteDialogFactory(
      context = findActivity(),
      callback = this@FavoriteButton,
      scope = this@FavoriteButton.viewScope,
      presenter = presenter,
    )

    setOnClickListener(ActionClickListener(this))

    // A true flag restored from saved state reopens the dialog here, once the factory exists.
    if (showDialog) {
      showFavoriteDialog()
    }
  }

  /**
   * Reads the keys written by onSaveInstanceState; any state that is not a Bundle goes to the
   * superclass unchanged.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is Bundle) {
      super.onRestoreInstanceState(state.getParcelable("instance"))
      setFavoriteMode(state.getParcelable<FavoriteButtonMode>("mode"))
      showDialog = state.getBoolean("showDialog")
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  /**
   * The superclass state is nested under "instance" so that restore can unwrap it.
   */
  override fun onSaveInstanceState(): Parcelable = bundleOf(
    "instance" to super.onSaveInstanceState(),
    "mode" to mode,
    "showDialog" to showDialog,
  )

  override fun onFavoriteDialogShown() {
    showDialog = true
  }

  override fun onFavoriteDialogDismissed() {
    showDialog = false
  }

  fun setFavoriteMode(mode: FavoriteButtonMode?) {
    this.mode = mode
    // A null mode leaves the button not activated.
    isActivated = mode?.isFavorite ?: false
  }

  /**
   * Does nothing while mode is null. Each call inflates a fresh binding and builds a new proxy,
   * whose callback is this button.
   */
  fun showFavoriteDialog() {
    mode?.let { mode ->
      factory.FavoriteDialogProxy(
        mode = mode,
        callback = factory.callback,
        binding = AddToFavoriteDialogBinding.inflate(factory.context.getLayoutInflater()),
      ).dialog.show()
    }
  }

  fun removeFromFavorites(mode: FavoriteButtonMode) {
    viewScope.launch(block = FavoriteButtonRemoveFromFavoritesClosure(this, mode))
  }
}
