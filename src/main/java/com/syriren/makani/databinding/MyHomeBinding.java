package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class MyHomeBinding implements ViewBinding {
  @NonNull
  public final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public MyHomeBinding(@NonNull BottomSheetLinearLayout rootView, @NonNull Barrier buttonBarrier,
      @NonNull View divider, @NonNull ImageView homeIcon,
      @NonNull BottomSheetLinearLayout container, @NonNull TextView subtitleText,
      @NonNull TextView title, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = title;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
