/*
 * Connects a ResetPasswordVerificationScreen root to two InputTextField children and a next
 * button. inflate builds the tree from R.layout.forgot_password_verification_screen and calls
 * bind. bind looks up codeInput, secondInput and next in that order and throws a
 * NullPointerException naming the first ID not found. Fields are final and set only through the
 * private constructor that bind calls.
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
import com.syriren.makani.resetpassword.ResetPasswordVerificationScreen;

public final class ResetPasswordVerificationScreenBinding implements ViewBinding {
  @NonNull
  private final ResetPasswordVerificationScreen rootView;

  @NonNull
  public final InputTextField codeInput;

  @NonNull
  public final InputTextField secondInput;

  /**
   * Found under R.id.next, the same ID name the phone number screen binding uses; each binding
   * searches only inside its own root, so the two do not clash.
   */
  @NonNull
  public final Button next;

  private ResetPasswordVerificationScreenBinding(@NonNull ResetPasswordVerificationScreen rootView, @NonNull InputTextField codeInput, @NonNull InputTextField secondInput, @NonNull Button next) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.secondInput = secondInput;
    this.next = next;
  }

  @Override
  @NonNull
  public ResetPasswordVerificationScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordVerificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordVerificationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach forced off; any attachment happens once through addView below, so the
    // layout root and not the parent is bound.
    View root = inflater.inflate(R.layout.forgot_password_verification_screen, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordVerificationScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a break skips the constructor call and leads to the error report, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.codeInput;
      InputTextField codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      InputTextField secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast requires the root to be a ResetPasswordVerificationScreen.
      return new ResetPasswordVerificationScreenBinding((ResetPasswordVerificationScreen) rootView, codeInput, secondInput, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
