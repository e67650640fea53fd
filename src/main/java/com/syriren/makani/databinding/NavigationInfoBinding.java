package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class NavigationInfoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView title;

  public NavigationInfoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconView,
      @NonNull View divider, @NonNull ConstraintLayout container, @NonNull TextView title,
      @NonNull TextView statusText, @NonNull ProgressBar progressBar, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.divider = divider;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
