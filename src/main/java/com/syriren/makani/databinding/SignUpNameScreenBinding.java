/*
 * Connects the sign-up name step, rooted in a SignUpNameScreen, to its first-name and last-name
 * inputs and its next button. Callers can inflate the layout, which then calls bind on the new
 * root, or call bind on a view that already exists. Both paths end in the private constructor.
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
import com.syriren.makani.signup.SignUpNameScreen;

public final class SignUpNameScreenBinding implements ViewBinding {
  @NonNull
  private final SignUpNameScreen rootView;

  @NonNull
  public final InputTextField firstNameInput;

  @NonNull
  public final InputTextField lastNameInput;

  @NonNull
  public final Button next;

  private SignUpNameScreenBinding(@NonNull SignUpNameScreen rootView, @NonNull InputTextField firstNameInput, @NonNull InputTextField lastNameInput, @NonNull Button next) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.next = next;
  }

  @Override
  @NonNull
  public SignUpNameScreen getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static SignUpNameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpNameScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is false here. The addView
    // below does the attaching, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sign_up_name_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpNameScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in the order firstNameInput, lastNameInput, next; if, say,
    // lastNameInput is absent, the break leaves id at R.id.lastNameInput for the message.
    missingId: {
      id = R.id.firstNameInput;
      InputTextField firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      InputTextField lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new SignUpNameScreenBinding((SignUpNameScreen) rootView, firstNameInput, lastNameInput, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
