package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class WelcomeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton signUpButton;

  public WelcomeLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton continueButton, @NonNull final MaterialButton signUpButton,
      @NonNull final TextView continueDescription, @NonNull final ConstraintLayout root) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
