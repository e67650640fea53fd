/*
 * Binds the sign-in layout, whose root is a SignInScreen, to typed fields for its error and help
 * texts, logo, email and phone inputs, several buttons and an authorization-expired text. bind
 * checks thirteen child ids in a fixed order before calling the constructor. getRoot returns the
 * SignInScreen that bind was given.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.signin.FacebookButton;
import com.syriren.makani.signin.SignInScreen;

public final class SignInScreenBinding implements ViewBinding {
  @NonNull
  public final SignInScreen rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final InputTextField emailInput;

  @NonNull
  public final PhoneInputTextField phoneInput;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView authorizationExpired;

  @NonNull
  public final Button signIn;

  /**
   * Public, unlike the private constructors of the sign-up bindings, so a binding can be built
   * from views already in hand without going through bind.
   */
  public SignInScreenBinding(@NonNull final SignInScreen rootView,
      @NonNull final TextView errorText, @NonNull final ImageView logoImage,
      @NonNull final FacebookButton signInFacebook, @NonNull final Button signInButton,
      @NonNull final ImageView separatorImage, @NonNull final InputTextField emailInput,
      @NonNull final PhoneInputTextField phoneInput, @NonNull final TextView helpText,
      @NonNull final Button continueButton, @NonNull final TextView headerText1,
      @NonNull final TextView headerText, @NonNull final TextView authorizationExpired,
      @NonNull final Button signIn) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.logoImage = logoImage;
    this.signInButton = signInButton;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.helpText = helpText;
    this.continueButton = continueButton;
    this.authorizationExpired = authorizationExpired;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every one of the thirteen ids must resolve to a descendant of rootView. When several are
   * missing, the order below decides which id is reported: the first one absent in this sequence.
   */
  @NonNull
  public static SignInScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed check breaks here with id left pointing at the view that was not found.
    missingId: {
    id = R.id.errorText;
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText == null) {
      break missingId;
    }

    id = R.id.logoImage;
    ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
    if (logoImage == null) {
      break missingId;
    }

    // Assigned as a FacebookButton; a view with this id but of another class is not tested for and
    // fails on assignment with ClassCastException.
    id = R.id.signInFacebook;
    FacebookButton signInFacebook = ViewBindings.findChildViewById(rootView, id);
    if (signInFacebook == null) {
      break missingId;
    }

    id = R.id.signInButton;
    Button signInButton = ViewBindings.findChildViewById(rootView, id);
    if (signInButton == null) {
      break missingId;
    }

    id = R.id.separatorImage;
    ImageView separatorImage = ViewBindings.findChildViewById(rootView, id);
    if (separatorImage == null) {
      break missingId;
    }

    id = R.id.emailInput;
    InputTextField emailInput = ViewBindings.findChildViewById(rootView, id);
    if (emailInput == null) {
      break missingId;
    }

    id = R.id.phoneInput;
    PhoneInputTextField phoneInput = ViewBindings.findChildViewById(rootView, id);
    if (phoneInput == null) {
      break missingId;
    }

    id = R.id.helpText;
    TextView helpText = ViewBindings.findChildViewById(rootView, id);
    if (helpText == null) {
      break missingId;
    }

    id = R.id.continueButton;
    Button continueButton = ViewBindings.findChildViewById(rootView, id);
    if (continueButton == null) {
      break missingId;
    }

    // For example, if every view up to continueButton exists but headerText1 does not, id equals
    // R.id.headerText1 at the break and the exception names that resource.
    id = R.id.headerText1;
    TextView headerText1 = ViewBindings.findChildViewById(rootView, id);
    if (headerText1 == null) {
      break missingId;
    }

    id = R.id.headerText;
    TextView headerText = ViewBindings.findChildViewById(rootView, id);
    if (headerText == null) {
      break missingId;
    }

    id = R.id.authorizationExpired;
    TextView authorizationExpired = ViewBindings.findChildViewById(rootView, id);
    if (authorizationExpired == null) {
      break missingId;
    }

    id = R.id.signIn;
    Button signIn = ViewBindings.findChildViewById(rootView, id);
    if (signIn == null) {
      break missingId;
    }

      // The root is cast to SignInScreen here, so binding a layout whose top view is another class
      // fails with ClassCastException even when all children were found.
      return new SignInScreenBinding((SignInScreen) rootView, errorText, logoImage, signInFacebook, signInButton, separatorImage, emailInput, phoneInput, helpText, continueButton, headerText1, headerText, authorizationExpired, signIn);
    }
    // getResourceName expands the integer id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
