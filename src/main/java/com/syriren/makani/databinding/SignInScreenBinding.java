package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.signin.FacebookButton;
import com.syriren.makani.signin.SignInScreen;

public final class SignInScreenBinding implements ViewBinding {
  @NonNull
  public final SignInScreen rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final InputTextField emailInput;

  @NonNull
  public final PhoneInputTextField phoneInput;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button continueButton;

  public SignInScreenBinding(@NonNull final SignInScreen rootView,
      @NonNull final TextView errorText, @NonNull final ImageView logoImage,
      @NonNull final FacebookButton signInFacebook, @NonNull final Button signInButton,
      @NonNull final ImageView separatorImage, @NonNull final InputTextField emailInput,
      @NonNull final PhoneInputTextField phoneInput, @NonNull final TextView helpText,
      @NonNull final Button continueButton, @NonNull final TextView headerText1,
      @NonNull final TextView headerText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.logoImage = logoImage;
    this.signInButton = signInButton;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.helpText = helpText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
