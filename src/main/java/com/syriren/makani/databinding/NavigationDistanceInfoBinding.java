/*
 * Binds a distance info block with a ConstraintLayout root to its action button and action text.
 * bind checks actionButton before actionText and reports the first missing one by resource name in
 * a NullPointerException. It casts the root only after both are found.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;

public final class NavigationDistanceInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView actionText;

  /**
   * Private, so bind is the only way in; NavigationBottomSheetBinding uses it for its distanceInfo
   * child.
   */
  private NavigationDistanceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDistanceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      // ClassCastException results here if the root is not a ConstraintLayout.
      return new NavigationDistanceInfoBinding((ConstraintLayout) rootView, actionButton,
          actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
