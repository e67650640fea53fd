/*
 * Binds a hint row whose root is a ConstraintLayout, exposing the root and the hint text. bind
 * requires both the hint icon and the hint text, checking the icon first. It throws a
 * NullPointerException naming whichever child is missing first.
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

public final class LocationHintItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  /**
   * hintIcon is accepted so bind can pass every child it checked, but only the root and hintText
   * are kept.
   */
  public LocationHintItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hintIcon,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationHintItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.hintIcon;
      ImageView hintIcon = ViewBindings.findChildViewById(view, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a wrongly typed root surfaces as
      // ClassCastException here.
      return new LocationHintItemBinding((ConstraintLayout) view, hintIcon, hintText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
