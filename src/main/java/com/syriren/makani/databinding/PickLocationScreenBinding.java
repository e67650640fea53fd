/*
 * Binds the pick location screen, rooted at the custom PickLocationScreen view, to its map layout,
 * marker and pin images, CenterLocationButton, bottom sheet, address card, select button and a
 * ViewStub. bind searches for the eight children in the same alphabetical order as the
 * constructor's parameters. It throws a NullPointerException naming the first id it cannot find,
 * and otherwise casts the root and builds the binding. The constructor is public, so code outside
 * bind can also create instances.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.R;
import com.syriren.makani.common.view.BottomSheetLinearLayout;
import com.syriren.makani.customlocation.PickLocationScreen;
import com.syriren.makani.map.CenterLocationButton;

public final class PickLocationScreenBinding implements ViewBinding {
  @NonNull
  public final PickLocationScreen rootView;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final ImageView pinImage;

  /**
   * Holds the ViewStub as found at bind time. An Android ViewStub replaces itself in its parent
   * when inflated, so this field does not reach the inflated layout, and a later bind would not
   * find a ViewStub under this id.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final MaterialButton selectDestination;

  @NonNull
  public final BottomSheetLinearLayout bottomSheet;

  @NonNull
  public final MaterialCardView addressCard;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final CenterLocationButton centerButton;

  /**
   * Parameters follow the lookup order in bind rather than the field order. Swapping two arguments
   * of the same type, such as markerImage and pinImage, would still compile but bind the wrong
   * views.
   */
  public PickLocationScreenBinding(@NonNull PickLocationScreen rootView,
      @NonNull MaterialCardView addressCard, @NonNull BottomSheetLinearLayout bottomSheet,
      @NonNull CenterLocationButton centerButton, @NonNull ConstraintLayout mapLayout,
      @NonNull ImageView markerImage, @NonNull ImageView pinImage,
      @NonNull MaterialButton selectDestination, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.markerImage = markerImage;
    this.pinImage = pinImage;
    this.stub = stub;
    this.selectDestination = selectDestination;
    this.bottomSheet = bottomSheet;
    this.addressCard = addressCard;
    this.mapLayout = mapLayout;
    this.centerButton = centerButton;
  }

  /**
   * Declared to return View, so callers that need PickLocationScreen methods read rootView
   * instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickLocationScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_card;
      MaterialCardView addressCard = ViewBindings.findChildViewById(rootView, id);
      if (addressCard == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      BottomSheetLinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.center_button;
      CenterLocationButton centerButton = ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }

      id = R.id.map_layout;
      ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.marker_image;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = R.id.pin_image;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.select_destination;
      MaterialButton selectDestination = ViewBindings.findChildViewById(rootView, id);
      if (selectDestination == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // Reached only after all eight searches succeed; the cast to PickLocationScreen throws
      // ClassCastException for any other root.
      return new PickLocationScreenBinding((PickLocationScreen) rootView, addressCard, bottomSheet, centerButton, mapLayout, markerImage, pinImage, selectDestination, stub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
