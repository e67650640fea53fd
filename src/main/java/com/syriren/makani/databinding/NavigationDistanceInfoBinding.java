package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class NavigationDistanceInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  public NavigationDistanceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView divider, @NonNull TextView distanceText,
      @NonNull MaterialButton actionButtons, @NonNull ImageView iconView,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButtons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
