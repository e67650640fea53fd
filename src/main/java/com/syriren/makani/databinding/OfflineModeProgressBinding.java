package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class OfflineModeProgressBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressPercentageText;

  public OfflineModeProgressBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialCardView cardView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView progressPercentageText, @NonNull TextView progressTitleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.progressIndicator = progressIndicator;
    this.progressPercentageText = progressPercentageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
