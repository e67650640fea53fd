/*
 * Binds an already-inflated bottom-sheet menu layout: bind finds two required MaterialButton
 * children by id, casts the given root to BottomSheetLinearLayout and returns a holder whose
 * getRoot hands that root back. There is no inflate method here, so callers must inflate the
 * layout themselves and pass its root to bind.
 */
package com.syriren.makani.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class AddHomeMenuBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  private AddHomeMenuBinding(@NonNull BottomSheetLinearLayout rootView, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public BottomSheetLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddHomeMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break keeps in id the lookup that failed. For example, if first_button
    // is found but second_button is not, id still holds R.id.second_button and the error names
    // that entry.
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the layout's
      // root is not a BottomSheetLinearLayout.
      return new AddHomeMenuBinding((BottomSheetLinearLayout) rootView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
