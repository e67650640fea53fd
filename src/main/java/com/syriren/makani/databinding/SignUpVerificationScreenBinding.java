package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.signup.SignUpVerificationScreen;

public final class SignUpVerificationScreenBinding implements ViewBinding {
  @NonNull
  public final SignUpVerificationScreen rootView;

  @NonNull
  public final PhoneInputTextField phoneInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final InputTextField codeInput;

  public SignUpVerificationScreenBinding(@NonNull final SignUpVerificationScreen rootView,
      @NonNull final PhoneInputTextField phoneInput, @NonNull final Button submitButton,
      @NonNull final SignUpVerificationScreen root, @NonNull final InputTextField codeInput) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.submitButton = submitButton;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
