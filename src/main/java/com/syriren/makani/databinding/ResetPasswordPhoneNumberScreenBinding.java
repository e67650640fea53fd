package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.resetpassword.ResetPasswordPhoneNumberScreen;

public final class ResetPasswordPhoneNumberScreenBinding implements ViewBinding {
  @NonNull
  public final ResetPasswordPhoneNumberScreen rootView;

  @NonNull
  public final PhoneInputTextField phoneInput;

  @NonNull
  public final Button submitButton;

  public ResetPasswordPhoneNumberScreenBinding(@NonNull ResetPasswordPhoneNumberScreen rootView,
      @NonNull Button submitButton, @NonNull PhoneInputTextField phoneInput,
      @NonNull ResetPasswordPhoneNumberScreen rootView_) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
