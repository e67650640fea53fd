package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class SelectedHomeBinding implements ViewBinding {
  @NonNull
  public final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView primaryTitle;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton secondaryButton;

  public SelectedHomeBinding(@NonNull final BottomSheetLinearLayout rootView,
      @NonNull final MaterialButton primaryButton, @NonNull final TextView primaryText,
      @NonNull final TextView primaryTitle, @NonNull final BottomSheetLinearLayout root,
      @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.primaryTitle = primaryTitle;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
