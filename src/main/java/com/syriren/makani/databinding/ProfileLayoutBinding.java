/*
 * Wraps a ConstraintLayout-rooted profile section and exposes its avatar, email text, edit button,
 * loading views and an error block as final fields. bind finds each child by ID in turn and hands
 * the view under R.id.error to ErrorItemBinding.bind. It throws a NullPointerException naming the
 * first ID that is absent. ProfileBottomSheetBinding.bind calls this on its included profile
 * layout.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.common.databinding.ErrorItemBinding;

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ProgressBar loading;

  /**
   * Nested binding for the error item; the error views are reached through it rather than held
   * directly here.
   */
  @NonNull
  public final ErrorItemBinding error;

  private ProfileLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView emailText, @NonNull MaterialButton editProfile,
      @NonNull FrameLayout loadingLayout, @NonNull ProgressBar loading,
      @NonNull ErrorItemBinding error) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.emailText = emailText;
    this.editProfile = editProfile;
    this.loadingLayout = loadingLayout;
    this.loading = loading;
    this.error = error;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips construction and falls to the lines that report the ID
    // currently in id.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      MaterialButton editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // Bound only after the lookup succeeds, so ErrorItemBinding.bind never receives null from
      // this method.
      ErrorItemBinding binding_error = ErrorItemBinding.bind(error);

      // The root must be a ConstraintLayout; another root type throws ClassCastException at this
      // cast after all lookups passed.
      return new ProfileLayoutBinding((ConstraintLayout) rootView, avatar, emailText, editProfile,
          loadingLayout, loading, binding_error);
    }
    // Resolves the last ID tried, the one whose lookup returned null, to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
