/*
 * View binding for an item layout whose ConstraintLayout root holds five TextViews and an
 * ImageView. It offers no inflate method, so callers inflate the layout themselves and pass the
 * root to bind. The constructor is public, so views can also be supplied directly without bind's
 * id checks.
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

public final class PoiHintItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  public PoiHintItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView description, @NonNull TextView distance, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView rating) {
    this.rootView = rootView;
    this.address = address;
    this.description = description;
    this.distance = distance;
    this.icon = icon;
    this.name = name;
    this.rating = rating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiHintItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address, description, distance, icon, name, rating. The first
    // missing view stops the search, so the error names only that one even when later views are
    // missing too.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.icon;
      // findChildViewById casts to the requested type without checking, so a non-ImageView under
      // this id throws ClassCastException at this assignment.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new PoiHintItemBinding((ConstraintLayout) rootView, address, description, distance,
          icon, name, rating);
    }
    // The same path as the dialog binding: the missing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
