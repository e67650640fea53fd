/*
 * Connects the sign-up password step, rooted in a SignUpPasswordScreen, to its password and
 * confirmation inputs and its next button. inflate builds the layout and feeds the new root to
 * bind, while bind on its own serves views inflated elsewhere. Either way, all three children must
 * exist before the private constructor runs.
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
import com.syriren.makani.signup.SignUpPasswordScreen;

public final class SignUpPasswordScreenBinding implements ViewBinding {
  @NonNull
  private final SignUpPasswordScreen rootView;

  @NonNull
  public final InputTextField confirmPasswordInput;

  @NonNull
  public final InputTextField passwordInput;

  @NonNull
  public final Button next;

  private SignUpPasswordScreenBinding(@NonNull SignUpPasswordScreen rootView, @NonNull InputTextField confirmPasswordInput, @NonNull InputTextField passwordInput, @NonNull Button next) {
    this.rootView = rootView;
    this.confirmPasswordInput = confirmPasswordInput;
    this.passwordInput = passwordInput;
    this.next = next;
  }

  @Override
  @NonNull
  public SignUpPasswordScreen getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and no attaching; the returned root has no parent
   * yet.
   */
  @NonNull
  public static SignUpPasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpPasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed at false, the inflater returns the layout's own root rather than
    // the parent, which is what bind needs. Attaching is done by the explicit addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_up_password_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpPasswordScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // confirmPasswordInput is checked first, then passwordInput, then next, so a layout missing
    // both inputs reports confirmPasswordInput.
    missingId: {
      id = R.id.confirmPasswordInput;
      InputTextField confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      InputTextField passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a SignUpPasswordScreen, or it throws
      // ClassCastException.
      return new SignUpPasswordScreenBinding((SignUpPasswordScreen) rootView, confirmPasswordInput, passwordInput, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
