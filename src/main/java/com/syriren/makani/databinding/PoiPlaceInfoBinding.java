/*
 * Binds the place info block of a point of interest, rooted at the custom PoiPlaceInfoView, to a
 * FavoriteButton and seven text views for name, address, phone, hours, price, rating and review
 * count. inflate builds R.layout.poi_place_info, optionally attaches it, and delegates to bind.
 * bind searches for eleven child ids in order and throws a NullPointerException naming the first
 * missing one. bind also requires a spacer, a photo image and a description barrier to exist, and
 * the binding exposes no field for any of them.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

import com.syriren.makani.poi.FavoriteButton;
import com.syriren.makani.poi.PoiPlaceInfoView;

public final class PoiPlaceInfoBinding implements ViewBinding {
  @NonNull
  public final PoiPlaceInfoView rootView;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewCountText;

  public PoiPlaceInfoBinding(@NonNull PoiPlaceInfoView rootView,
      @NonNull FavoriteButton favoriteButton, @NonNull Space spacer,
      @NonNull TextView nameText, @NonNull TextView addressText,
      @NonNull TextView phoneText, @NonNull ImageView photoImage,
      @NonNull TextView hoursText, @NonNull TextView priceText,
      @NonNull TextView ratingText, @NonNull TextView reviewCountText,
      @NonNull Barrier descriptionBarrier) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.hoursText = hoursText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // manual addView then attaches it before bind runs.
    View root = inflater.inflate(R.layout.poi_place_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiPlaceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block keeps the id of the first missing child view.
    missingId: {
      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // spacer must be a Space. It is searched second, so a layout lacking both it and photo_image
      // reports spacer.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Ids and field names differ from here on: nameText reads additional_info_text, addressText
      // reads distance_text, priceText reads address_text, ratingText reads place_rating_text and
      // reviewCountText reads rating_text, while phoneText and hoursText read place_phone_text and
      // hours_text.
      id = R.id.additional_info_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.place_phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.place_rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.description_barrier;
      // A Barrier is a ConstraintLayout helper view, so it is found by id like any child. As the
      // last lookup it is reported only when all ten earlier ids were found.
      Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarrier == null) {
        break missingId;
      }

      // The root cast to PoiPlaceInfoView comes after all eleven lookups, so missing views are
      // reported before a wrong root type.
      return new PoiPlaceInfoBinding((PoiPlaceInfoView) rootView, favoriteButton, spacer, nameText,
          addressText, phoneText, photoImage, hoursText, priceText, ratingText, reviewCountText,
          descriptionBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
