/*
 * Connects the sign-up verification step, rooted in a SignUpVerificationScreen, to a phone number
 * field, a code input and a sign-up button. inflate builds the layout and hands its root to bind.
 * bind, which also works on existing views, needs all three children before the private
 * constructor keeps them.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;
import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.signup.SignUpVerificationScreen;

public final class SignUpVerificationScreenBinding implements ViewBinding {
  @NonNull
  private final SignUpVerificationScreen rootView;

  @NonNull
  public final PhoneInputTextField phoneNumber;

  @NonNull
  public final InputTextField codeInput;

  @NonNull
  public final Button signUp;

  private SignUpVerificationScreenBinding(@NonNull SignUpVerificationScreen rootView, @NonNull PhoneInputTextField phoneNumber, @NonNull InputTextField codeInput, @NonNull Button signUp) {
    this.rootView = rootView;
    this.phoneNumber = phoneNumber;
    this.codeInput = codeInput;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public SignUpVerificationScreen getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static SignUpVerificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpVerificationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false for the inflater, so the result is the layout root. When
    // attachToParent is true, the addView below attaches the root and throws NullPointerException
    // on a null parent.
    View root = inflater.inflate(R.layout.sign_up_verification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpVerificationScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is phoneNumber, codeInput, signUp; a layout holding only phoneNumber reports
    // codeInput, the first id not found.
    missingId: {
      id = R.id.phoneNumber;
      PhoneInputTextField phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.codeInput;
      InputTextField codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.signUp;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // The root must be a SignUpVerificationScreen for this cast to succeed.
      return new SignUpVerificationScreenBinding((SignUpVerificationScreen) rootView, phoneNumber, codeInput, signUp);
    }
    // The id left by the last break is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
