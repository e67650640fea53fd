package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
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

  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final BottomSheetLinearLayout bottomSheet;

  @NonNull
  public final MaterialCardView addressCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CenterLocationButton centerButton;

  public PickLocationScreenBinding(@NonNull PickLocationScreen rootView,
      @NonNull ImageView markerImage, @NonNull ImageView pinImage,
      @NonNull Guideline guideline, @NonNull ViewStub viewStub,
      @NonNull PickLocationScreen root, @NonNull MaterialButton confirmButton,
      @NonNull BottomSheetLinearLayout bottomSheet, @NonNull MaterialCardView addressCard,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView addressText,
      @NonNull CenterLocationButton centerButton) {
    this.rootView = rootView;
    this.markerImage = markerImage;
    this.pinImage = pinImage;
    this.viewStub = viewStub;
    this.confirmButton = confirmButton;
    this.bottomSheet = bottomSheet;
    this.addressCard = addressCard;
    this.contentLayout = contentLayout;
    this.centerButton = centerButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
