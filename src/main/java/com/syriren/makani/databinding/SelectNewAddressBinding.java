package com.syriren.makani.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

/**
 * Binding for the new address bottom sheet, rooted at a BottomSheetLinearLayout.
 */
public final class SelectNewAddressBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton placeHome;

  private SelectNewAddressBinding(@NonNull BottomSheetLinearLayout rootView, @NonNull MaterialButton placeHome) {
    this.rootView = rootView;
    this.placeHome = placeHome;
  }

  /**
   * The narrower return type lets callers use the bottom sheet layout's own methods without a
   * cast.
   */
  @Override
  @NonNull
  public BottomSheetLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming place_home if that view is absent. Throws
   * ClassCastException if the root is not a BottomSheetLinearLayout.
   */
  @NonNull
  public static SelectNewAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found. The
    // shared throw below then names it.
    missingId: {
      id = R.id.place_home;
      MaterialButton placeHome = ViewBindings.findChildViewById(rootView, id);
      if (placeHome == null) {
        break missingId;
      }

      // Reached only when every required view was found.
      return new SelectNewAddressBinding((BottomSheetLinearLayout) rootView, placeHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
