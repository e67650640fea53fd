package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class NavigationOptionsBinding implements ViewBinding {
  @NonNull
  public final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final MaterialButton importGPSButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final MaterialButton locationPinButton;

  @NonNull
  public final TextView thirdLabel;

  public NavigationOptionsBinding(@NonNull BottomSheetLinearLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull TextView firstLabel, @NonNull MaterialButton importGPSButton,
      @NonNull BottomSheetLinearLayout sheetLayout, @NonNull ConstraintLayout optionsLayout,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull MaterialButton locationPinButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstLabel = firstLabel;
    this.importGPSButton = importGPSButton;
    this.secondButton = secondButton;
    this.secondLabel = secondLabel;
    this.locationPinButton = locationPinButton;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
