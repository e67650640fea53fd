package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class OfflineModeHintBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton dismissButton;

  public OfflineModeHintBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView hintTitleText, @NonNull MaterialButton actionButton,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton dismissButton,
      @NonNull TextView hintMessageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
