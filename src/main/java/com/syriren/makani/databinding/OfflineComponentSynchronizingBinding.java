/*
 * Connects an inflated layout rooted at a ConstraintLayout to typed references for its subtitle
 * and title text views. Callers hand the root view to bind, which searches its descendants for
 * subtitleText and then titleText. Only when both are found does it call the private constructor,
 * so every instance holds three non-null views. A missing view ends in a NullPointerException
 * naming the first absent id.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;

public final class OfflineComponentSynchronizingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private OfflineComponentSynchronizingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineComponentSynchronizingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the block early skips the return, and id is set before each search, so a layout
    // lacking both views reports subtitleText.
    missingId: {
    id = R.id.subtitleText;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      break missingId;
    }

    id = R.id.titleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

      // The cast runs only after both searches succeed and throws ClassCastException if the passed
      // view is not a ConstraintLayout.
      return new OfflineComponentSynchronizingBinding((ConstraintLayout) rootView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
