/*
 * Builds dialogs for naming a new favorite, all sharing one context, callback, coroutine scope and
 * presenter. Each inner FavoriteDialogProxy creates one AlertDialog from a binding and hands
 * itself to the dialog's show and dismiss listeners. Its name field keeps the save button enabled
 * only for a non-blank name and is pre-filled from the mode. addToFavorites launches the save in
 * the factory's scope, where the closure either reports failure or dismisses the dialog.
 */
package com.syriren.makani.poi

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.makani.databinding.AddToFavoriteDialogBinding
import com.syriren.utils.android.setTextWithCursorAtEnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddToFavoriteDialogFactory(
  val context: Context,
  val callback: Callback,
  val scope: CoroutineScope,
  val presenter: FavoritesPresenter,
) {

  interface Callback {
    fun onFavoriteDialogDismissed()
    fun onFavoriteDialogShown()
  }

  inner class FavoriteDialogProxy(
    val mode: FavoriteButtonMode,
    val callback: Callback,
    val binding: AddToFavoriteDialogBinding,
  ) {
    /**
     * Created once in init and shared with the listeners and the save closure, which dismisses it
     * on success.
     */
    val dialog: AlertDialog
    private val emptyNameError: String
    /**
     * Not private, because the save closure writes it into the input layout when sending fails.
     */
    val saveError: String

    init {
      val builder = MaterialAlertDialogBuilder(context)
        .setView(binding.root)
        .setTitle(R.string.add_favorite_title)
        .setPositiveButton(R.string.add_favorite_save, null)
        .setNegativeButton(R.string.add_favorite_cancel, NoOpDialogClickListener.NO_OP_LISTENER)
        .setOnDismissListener(FavoriteDialogDismissListener(this))

      dialog = builder.create()

      emptyNameError = context.getString(R.string.add_favorite_empty_name_error)
      saveError = context.getString(R.string.add_favorite_save_error)

      dialog.setOnShowListener(FavoriteDialogShowListener(this))

      binding.poiName.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
          val name = editable?.toString().orEmpty()
          // AlertDialog creates its buttons only when it is shown, so before then getButton
          // returns null and only the error text changes.
          dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = name.isNotBlank()
          binding.inputLayout.error = if (name.isBlank()) emptyNameError else null
        }

        override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
      })
      // A null mode name pre-fills an empty field.
      binding.poiName.setTextWithCursorAtEnd(mode.name ?: "")
    }

    /**
     * The given view is the one the closure disables while the event is being sent.
     */
    fun addToFavorites(view: View, event: FavoriteEvent) {
      scope.launch(
        block = AddToFavoriteDialogFactoryFavoriteDialogProxyAddToFavoritesClosure(
          view,
          this@AddToFavoriteDialogFactory,
          event,
          this,
        )
      )
    }

  }
}
