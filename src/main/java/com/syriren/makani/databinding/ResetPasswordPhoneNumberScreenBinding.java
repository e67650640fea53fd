/*
 * Connects a ResetPasswordPhoneNumberScreen root to its phone input field and next button. The
 * inflate overloads build the view tree from R.layout.forgot_password_phone_screen and pass the
 * root to bind. bind finds both children by ID and throws a NullPointerException naming the first
 * missing one. rootView is private and reached through getRoot.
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
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.resetpassword.ResetPasswordPhoneNumberScreen;

public final class ResetPasswordPhoneNumberScreenBinding implements ViewBinding {
  @NonNull
  private final ResetPasswordPhoneNumberScreen rootView;

  @NonNull
  public final PhoneInputTextField phoneInput;

  @NonNull
  public final Button next;

  private ResetPasswordPhoneNumberScreenBinding(@NonNull ResetPasswordPhoneNumberScreen rootView, @NonNull PhoneInputTextField phoneInput, @NonNull Button next) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.next = next;
  }

  @Override
  @NonNull
  public ResetPasswordPhoneNumberScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordPhoneNumberScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the result stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordPhoneNumberScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below, so the layout root
    // is bound rather than the parent; parent is still passed so the inflater can create layout
    // parameters for it.
    View root = inflater.inflate(R.layout.forgot_password_phone_screen, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordPhoneNumberScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.phoneInput;
      PhoneInputTextField phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ResetPasswordPhoneNumberScreen, or
      // it throws ClassCastException.
      return new ResetPasswordPhoneNumberScreenBinding((ResetPasswordPhoneNumberScreen) rootView, phoneInput, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
