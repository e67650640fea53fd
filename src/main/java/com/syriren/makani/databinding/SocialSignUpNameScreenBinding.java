package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.signup.SocialSignUpNameScreen;

public final class SocialSignUpNameScreenBinding implements ViewBinding {
  @NonNull
  public final SocialSignUpNameScreen rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final InputTextField firstNameInput;

  @NonNull
  public final InputTextField lastNameInput;

  @NonNull
  public final Button continueButton;

  public SocialSignUpNameScreenBinding(@NonNull final SocialSignUpNameScreen rootView,
      @NonNull final ImageView avatarImage, @NonNull final InputTextField firstNameInput,
      @NonNull final NestedScrollView scrollView,
      @NonNull final InputTextField lastNameInput, @NonNull final Button continueButton,
      @NonNull final TextView errorText, @NonNull final SocialSignUpNameScreen root) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
