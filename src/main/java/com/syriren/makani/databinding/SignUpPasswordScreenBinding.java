package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.signup.SignUpPasswordScreen;

public final class SignUpPasswordScreenBinding implements ViewBinding {
  @NonNull
  public final SignUpPasswordScreen rootView;

  @NonNull
  public final InputTextField confirmInput;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final InputTextField passwordInput;

  public SignUpPasswordScreenBinding(@NonNull final SignUpPasswordScreen rootView,
      @NonNull final InputTextField confirmInput, @NonNull final Button signUpButton,
      @NonNull final InputTextField passwordInput, @NonNull final SignUpPasswordScreen root) {
    this.rootView = rootView;
    this.confirmInput = confirmInput;
    this.signUpButton = signUpButton;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
