package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class OfflineModeErrorBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton supportButton;

  public OfflineModeErrorBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton retryButton, @NonNull MaterialCardView statusIndicator,
      @NonNull MaterialButton supportButton, @NonNull TextView errorTitleText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.supportButton = supportButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
