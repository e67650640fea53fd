package com.syriren.makani.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class MapModeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  public MapModeBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton followModeButton, @NonNull ImageView handle,
      @NonNull ConstraintLayout mapModeSheet, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull TextView titleText, @NonNull MaterialButton trackModeButton) {
    this.root = rootView;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
