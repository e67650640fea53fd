package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView ratingText;

  public PlaceResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView additionalInfoText,
      @NonNull TextView distanceText, @NonNull ImageView placeIcon,
      @NonNull TextView addressText, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.additionalInfoText = additionalInfoText;
    this.distanceText = distanceText;
    this.placeIcon = placeIcon;
    this.addressText = addressText;
    this.ratingText = ratingText;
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
      id = 2131361879;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362016;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = 2131362040;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131362158;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }

      id = 2131362307;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131362414;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      return new PlaceResultItemBinding((ConstraintLayout) rootView, nameText, additionalInfoText,
          distanceText, placeIcon, addressText, ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
