/*
 * Connects the social sign-up name step, rooted in a SocialSignUpNameScreen, to a back image,
 * first-name and last-name inputs and a next button. It differs from the plain name step's binding
 * by the extra back view, which bind also requires. inflate creates the layout and passes its root
 * to bind, which checks the four children in order before the private constructor stores them.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;
import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.signup.SocialSignUpNameScreen;

public final class SocialSignUpNameScreenBinding implements ViewBinding {
  @NonNull
  private final SocialSignUpNameScreen rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final InputTextField firstNameInput;

  @NonNull
  public final InputTextField lastNameInput;

  @NonNull
  public final Button next;

  private SocialSignUpNameScreenBinding(@NonNull SocialSignUpNameScreen rootView, @NonNull ImageView back, @NonNull InputTextField firstNameInput, @NonNull InputTextField lastNameInput, @NonNull Button next) {
    this.rootView = rootView;
    this.back = back;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.next = next;
  }

  @Override
  @NonNull
  public SocialSignUpNameScreen getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching; the caller places the root.
   */
  @NonNull
  public static SocialSignUpNameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSignUpNameScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent only decides whether addView runs below, and
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.social_sign_up_name_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSignUpNameScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run back, firstNameInput, lastNameInput, next; if back is missing, id is still
    // R.id.back at the break, so the message names back even when later views are also absent.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      // Requires the root to be a SocialSignUpNameScreen, or the cast throws ClassCastException.
      return new SocialSignUpNameScreenBinding((SocialSignUpNameScreen) rootView, back, firstNameInput, lastNameInput, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
