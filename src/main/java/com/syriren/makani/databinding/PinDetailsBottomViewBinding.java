/*
 * Inflates the pin details bottom layout and binds its ConstraintLayout root with two
 * MaterialButtons. inflate is the only entry point: it inflates, optionally attaches the view to
 * parent, and then looks up february_button as firstButton and save_button as secondButton. It
 * throws a NullPointerException naming the first missing id.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;

public final class PinDetailsBottomViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  public PinDetailsBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDetailsBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // while leaving the attach decision to the next step.
    View rootView = inflater.inflate(R.layout.pin_details_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Leaving this block keeps the id of the first missing child view.
    missingId: {
      // This cast runs before any search, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both buttons exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.february_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new PinDetailsBottomViewBinding((ConstraintLayout) rootView, root, firstButton,
          secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
