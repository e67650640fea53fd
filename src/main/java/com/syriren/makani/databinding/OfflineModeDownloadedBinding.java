package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class OfflineModeDownloadedBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public OfflineModeDownloadedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView statusIndicator, @NonNull TextView downloadedSubtitleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
