package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class OfflineComponentDownloadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  public OfflineComponentDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull View divider, @NonNull ImageView icon,
      @NonNull ConstraintLayout container, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
