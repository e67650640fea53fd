/*
 * Binds a navigation options sheet: a BottomSheetLinearLayout root with driving, walking and
 * cycling buttons and a navigate button. bind looks up driving_button, walking_button,
 * cycling_button and navigate_button in that order. The first one not found ends the lookups with
 * a NullPointerException carrying its resource name; otherwise the root is cast and all four
 * buttons are stored.
 */
package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class NavigationOptionsBinding implements ViewBinding {
  @NonNull
  public final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton drivingButton;

  @NonNull
  public final MaterialButton walkingButton;

  @NonNull
  public final MaterialButton cyclingButton;

  @NonNull
  public final MaterialButton navigateButton;

  /**
   * Public, unlike several sibling bindings, so callers can also construct it directly without the
   * checks bind performs.
   */
  public NavigationOptionsBinding(@NonNull BottomSheetLinearLayout rootView,
      @NonNull MaterialButton drivingButton, @NonNull MaterialButton walkingButton,
      @NonNull MaterialButton cyclingButton, @NonNull MaterialButton navigateButton) {
    this.rootView = rootView;
    this.drivingButton = drivingButton;
    this.walkingButton = walkingButton;
    this.cyclingButton = cyclingButton;
    this.navigateButton = navigateButton;
  }

  /**
   * Returns the root typed only as View even though the field is a BottomSheetLinearLayout; use
   * the public rootView field for the narrower type.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.driving_button;
      MaterialButton drivingButton = ViewBindings.findChildViewById(rootView, id);
      if (drivingButton == null) {
        break missingId;
      }
      id = R.id.walking_button;
      MaterialButton walkingButton = ViewBindings.findChildViewById(rootView, id);
      if (walkingButton == null) {
        break missingId;
      }
      id = R.id.cycling_button;
      MaterialButton cyclingButton = ViewBindings.findChildViewById(rootView, id);
      if (cyclingButton == null) {
        break missingId;
      }
      id = R.id.navigate_button;
      MaterialButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a BottomSheetLinearLayout.
      return new NavigationOptionsBinding((BottomSheetLinearLayout) rootView, drivingButton,
          walkingButton, cyclingButton, navigateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
