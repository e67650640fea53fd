/*
 * Binds a list item rooted in a ConstraintLayout by checking that a place icon and an address text
 * exist beneath it, and fails with the missing view's resource name otherwise.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;

public final class SelectDestinationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SelectDestinationItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final TextView textView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SelectDestinationItemBinding bind(@NonNull final View rootView) {
    // Holds the id of the view currently looked up, so a missing one can be reported.
    int id = R.id.place_icon;
    final ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.place_icon);
    if (imageView != null) {
      // Advanced before the second lookup so that, if address_text is missing, the exception below
      // names address_text rather than place_icon.
      id = R.id.address_text;
      final TextView textView = ViewBindings.findChildViewById(rootView, R.id.address_text);
      if (textView != null) {
        return new SelectDestinationItemBinding((ConstraintLayout) rootView, imageView, textView);
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the remembered id into a
    // full resource name for the message.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
