/*
 * Binds one place result row, rooted at a ConstraintLayout, to its name, description, distance,
 * address and rating texts and its icon. bind searches for six child ids in a fixed order and
 * builds the binding only when all are found; the first missing one is named in the thrown
 * NullPointerException. The constructor is public, so callers may also assemble a binding from
 * views they already hold.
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

public final class PlaceResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView rating;

  public PlaceResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name, @NonNull TextView description,
      @NonNull TextView distance, @NonNull ImageView icon,
      @NonNull TextView address, @NonNull TextView rating) {
    this.rootView = rootView;
    this.name = name;
    this.description = description;
    this.distance = distance;
    this.icon = icon;
    this.address = address;
    this.rating = rating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block keeps the id of the first missing child view.
    missingId: {
      // Field names and ids differ: name reads name_text, description reads additional_info_text,
      // distance reads distance_text, icon reads place_icon, address reads address_text and rating
      // reads rating_text.
      id = R.id.name_text;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.additional_info_text;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.place_icon;
      // Typed ImageView, so a view of another type under place_icon throws ClassCastException at
      // this assignment.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root of another type throws
      // ClassCastException.
      return new PlaceResultItemBinding((ConstraintLayout) rootView, name, description,
          distance, icon, address, rating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
