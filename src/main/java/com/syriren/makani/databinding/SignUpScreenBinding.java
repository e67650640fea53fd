/*
 * Connects the outer sign-up screen, rooted in a SignUpScreen, to a back image, a second image, a
 * dot page indicator and a ViewPager2 that holds the registration steps. inflate creates the
 * layout and passes its root to bind. bind checks in order that the four children exist, and only
 * then does the private constructor store them alongside the root.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.syriren.makani.R;
import com.syriren.makani.common.view.DotPageIndicator;
import com.syriren.makani.signup.SignUpScreen;

public final class SignUpScreenBinding implements ViewBinding {
  @NonNull
  private final SignUpScreen rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final DotPageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 registrationSteps;

  private SignUpScreenBinding(@NonNull SignUpScreen rootView, @NonNull ImageView back, @NonNull ImageView secondImage, @NonNull DotPageIndicator pageIndicator, @NonNull ViewPager2 registrationSteps) {
    this.rootView = rootView;
    this.back = back;
    this.secondImage = secondImage;
    this.pageIndicator = pageIndicator;
    this.registrationSteps = registrationSteps;
  }

  @Override
  @NonNull
  public SignUpScreen getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static SignUpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root; attaching is left to
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_up_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go back, secondImage, pageIndicator, registrationSteps; a missing pager with the
    // other three present leaves id at R.id.registrationSteps, and the exception names it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      DotPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.registrationSteps;
      ViewPager2 registrationSteps = ViewBindings.findChildViewById(rootView, id);
      if (registrationSteps == null) {
        break missingId;
      }

      // Casting the root to SignUpScreen fails with ClassCastException if the layout's top view is
      // another class, even after all four lookups pass.
      return new SignUpScreenBinding((SignUpScreen) rootView, back, secondImage, pageIndicator, registrationSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
