package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OfflineComponentDownloadedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView title;

  public OfflineComponentDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull View divider, @NonNull ConstraintLayout container,
      @NonNull TextView subtitleText, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
