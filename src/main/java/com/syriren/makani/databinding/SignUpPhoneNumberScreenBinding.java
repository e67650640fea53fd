package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.signin.FacebookButton;
import com.syriren.makani.signup.SignUpPhoneNumberScreen;

public final class SignUpPhoneNumberScreenBinding implements ViewBinding {
  @NonNull
  public final SignUpPhoneNumberScreen rootView;

  @NonNull
  public final Button emailSignupButton;

  @NonNull
  public final PhoneInputTextField phoneInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helpText;

  public SignUpPhoneNumberScreenBinding(@NonNull final SignUpPhoneNumberScreen rootView,
      @NonNull final ConstraintLayout rootView_SignUpPhoneNumberScreen,
      @NonNull final FacebookButton facebookLogin, @NonNull final ImageView emailOr,
      @NonNull final Button emailSignupButton, @NonNull final PhoneInputTextField phoneInput,
      @NonNull final TextView errorText, @NonNull final TextView helpText,
      @NonNull final SignUpPhoneNumberScreen root, @NonNull final TextView facebookSignupButton,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.emailSignupButton = emailSignupButton;
    this.phoneInput = phoneInput;
    this.errorText = errorText;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
