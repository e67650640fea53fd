/*
 * Connects the sign-up phone step, rooted in a SignUpPhoneNumberScreen, to a redirection message,
 * a subtitle, a phone input field and a next button. inflate creates the layout and passes its
 * root to bind, or bind is called on an existing view. bind requires all four children before the
 * private constructor stores them.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.signup.SignUpPhoneNumberScreen;

public final class SignUpPhoneNumberScreenBinding implements ViewBinding {
  @NonNull
  private final SignUpPhoneNumberScreen rootView;

  @NonNull
  public final TextView redirectionMessage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PhoneInputTextField phoneNumber;

  @NonNull
  public final Button next;

  private SignUpPhoneNumberScreenBinding(@NonNull SignUpPhoneNumberScreen rootView, @NonNull TextView redirectionMessage, @NonNull TextView subtitleText, @NonNull PhoneInputTextField phoneNumber, @NonNull Button next) {
    this.rootView = rootView;
    this.redirectionMessage = redirectionMessage;
    this.subtitleText = subtitleText;
    this.phoneNumber = phoneNumber;
    this.next = next;
  }

  @Override
  @NonNull
  public SignUpPhoneNumberScreen getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, leaving placement of the root to the
   * caller.
   */
  @NonNull
  public static SignUpPhoneNumberScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpPhoneNumberScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With false, the inflater returns the layout
    // root itself, which is what bind expects, and a supplied parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.sign_up_phone_number_screen, parent, false);
    // The parent is dereferenced only on this branch, so a null parent is accepted when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpPhoneNumberScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The message names the first missing child in the order redirectionMessage, subtitleText,
    // phoneNumber, next; for a layout lacking phoneNumber and next, id is R.id.phoneNumber at the
    // break.
    missingId: {
      id = R.id.redirectionMessage;
      TextView redirectionMessage = ViewBindings.findChildViewById(rootView, id);
      if (redirectionMessage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      PhoneInputTextField phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new SignUpPhoneNumberScreenBinding((SignUpPhoneNumberScreen) rootView, redirectionMessage, subtitleText, phoneNumber, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
