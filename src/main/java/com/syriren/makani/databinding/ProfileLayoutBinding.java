package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.databinding.ErrorItemBinding;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorItemBinding errorBinding;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final BottomSheetLinearLayout contentLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  public ProfileLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView nameText, @NonNull ErrorItemBinding errorBinding,
      @NonNull TextView emailText, @NonNull ProgressBar progressBar,
      @NonNull BottomSheetLinearLayout contentLayout, @NonNull ConstraintLayout rootView_) {
    this.rootView = rootView;
    this.errorBinding = errorBinding;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.emailText = emailText;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
