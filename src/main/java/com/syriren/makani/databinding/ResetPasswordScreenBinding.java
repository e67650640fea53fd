/*
 * Connects a ResetPasswordScreen root to its back image, dot page indicator and the ViewPager2
 * that holds the reset steps. inflate creates the tree from R.layout.reset_password_screen and
 * calls bind. bind finds the three children in the order back, pageIndicator, resetPasswordSteps
 * and throws a NullPointerException naming the first one absent. rootView is private and exposed
 * through getRoot, typed as ResetPasswordScreen.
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
import com.syriren.makani.resetpassword.ResetPasswordScreen;

public final class ResetPasswordScreenBinding implements ViewBinding {
  @NonNull
  private final ResetPasswordScreen rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DotPageIndicator pageIndicator;

  /**
   * The pager for the reset steps; this binding only locates it, and adapter and paging setup are
   * left to callers.
   */
  @NonNull
  public final ViewPager2 resetPasswordSteps;

  private ResetPasswordScreenBinding(@NonNull ResetPasswordScreen rootView, @NonNull ImageView back, @NonNull DotPageIndicator pageIndicator, @NonNull ViewPager2 resetPasswordSteps) {
    this.rootView = rootView;
    this.back = back;
    this.pageIndicator = pageIndicator;
    this.resetPasswordSteps = resetPasswordSteps;
  }

  @Override
  @NonNull
  public ResetPasswordScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and no attachment; the caller must add the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout parameters, while
    // the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.reset_password_screen, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that failed; finishing the
    // block normally reaches only the return.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      DotPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.resetPasswordSteps;
      ViewPager2 resetPasswordSteps = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSteps == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ResetPasswordScreen.
      return new ResetPasswordScreenBinding((ResetPasswordScreen) rootView, back, pageIndicator, resetPasswordSteps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
