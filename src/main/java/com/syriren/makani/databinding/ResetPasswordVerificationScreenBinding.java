package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.resetpassword.ResetPasswordVerificationScreen;

public final class ResetPasswordVerificationScreenBinding implements ViewBinding {
  @NonNull
  public final ResetPasswordVerificationScreen rootView;

  @NonNull
  public final InputTextField codeInput;

  @NonNull
  public final InputTextField secondInput;

  @NonNull
  public final Button submitButton;

  public ResetPasswordVerificationScreenBinding(@NonNull ResetPasswordVerificationScreen rootView,
      @NonNull Button submitButton, @NonNull InputTextField codeInput,
      @NonNull ResetPasswordVerificationScreen rootView_, @NonNull InputTextField secondInput) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
    this.secondInput = secondInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
