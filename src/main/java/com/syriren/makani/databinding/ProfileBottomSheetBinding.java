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
import com.syriren.makani.common.view.BottomSheetLinearLayout;
import com.syriren.makani.profile.ProfileMenuView;

public final class ProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ProfileMenuView rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View thirdSeparator;

  @NonNull
  public final BottomSheetLinearLayout sheetLayout;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final View fourthSeparator;

  @NonNull
  public final ProfileLayoutBinding profileLayout;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final View fifthSeparator;

  @NonNull
  public final WelcomeLayoutBinding welcomeLayout;

  public ProfileBottomSheetBinding(@NonNull ProfileMenuView rootView, @NonNull TextView firstLabel,
      @NonNull View firstSeparator, @NonNull TextView secondLabel,
      @NonNull View secondSeparator, @NonNull TextView thirdLabel,
      @NonNull View thirdSeparator, @NonNull BottomSheetLinearLayout sheetLayout,
      @NonNull TextView fourthLabel, @NonNull View fourthSeparator,
      @NonNull ProfileLayoutBinding profileLayout, @NonNull TextView fifthLabel,
      @NonNull View fifthSeparator, @NonNull WelcomeLayoutBinding welcomeLayout) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.firstSeparator = firstSeparator;
    this.secondLabel = secondLabel;
    this.secondSeparator = secondSeparator;
    this.thirdLabel = thirdLabel;
    this.thirdSeparator = thirdSeparator;
    this.sheetLayout = sheetLayout;
    this.fourthLabel = fourthLabel;
    this.fourthSeparator = fourthSeparator;
    this.profileLayout = profileLayout;
    this.fifthLabel = fifthLabel;
    this.fifthSeparator = fifthSeparator;
    this.welcomeLayout = welcomeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.first_separator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.second_separator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.third_separator;
      View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparator == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      BottomSheetLinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fourth_separator;
      View fourthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fourthSeparator == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      // Views of the included profile layout; a missing one is reported through that layout.
      int profileId;
      missingProfileId: {
        profileId = R.id.avatar_image;
        ImageView iconImage = ViewBindings.findChildViewById(profileLayout, profileId);
        if (iconImage == null) {
          break missingProfileId;
        }

        profileId = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(profileLayout, profileId);
        if (nameText == null) {
          break missingProfileId;
        }

        profileId = R.id.error_binding;
        View errorItem = ViewBindings.findChildViewById(profileLayout, profileId);
        if (errorItem == null) {
          break missingProfileId;
        }
        ErrorItemBinding binding_errorItem = new ErrorItemBinding((FrameLayout) errorItem);

        profileId = R.id.email_text;
        TextView emailText = ViewBindings.findChildViewById(profileLayout, profileId);
        if (emailText == null) {
          break missingProfileId;
        }

        profileId = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(profileLayout, profileId);
        if (progressBar == null) {
          break missingProfileId;
        }

        profileId = R.id.content_layout;
        BottomSheetLinearLayout contentLayout =
            ViewBindings.findChildViewById(profileLayout, profileId);
        if (contentLayout == null) {
          break missingProfileId;
        }

        ConstraintLayout profileRoot = (ConstraintLayout) profileLayout;
        ProfileLayoutBinding binding_profileLayout = new ProfileLayoutBinding(profileRoot,
            iconImage, nameText, binding_errorItem, emailText, progressBar, contentLayout,
            profileRoot);

        id = R.id.fifth_label;
        TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
        if (fifthLabel == null) {
          break missingId;
        }

        id = R.id.fifth_separator;
        View fifthSeparator = ViewBindings.findChildViewById(rootView, id);
        if (fifthSeparator == null) {
          break missingId;
        }

        id = R.id.welcome_layout;
        View welcomeLayout = ViewBindings.findChildViewById(rootView, id);
        if (welcomeLayout == null) {
          break missingId;
        }

        // Views of the included welcome layout; a missing one is reported through that layout.
        int welcomeId;
        missingWelcomeId: {
          welcomeId = R.id.first_button;
          MaterialButton firstButton = ViewBindings.findChildViewById(welcomeLayout, welcomeId);
          if (firstButton == null) {
            break missingWelcomeId;
          }

          welcomeId = R.id.second_button;
          MaterialButton secondButton = ViewBindings.findChildViewById(welcomeLayout, welcomeId);
          if (secondButton == null) {
            break missingWelcomeId;
          }

          welcomeId = R.id.welcome_text;
          TextView welcomeText = ViewBindings.findChildViewById(welcomeLayout, welcomeId);
          if (welcomeText == null) {
            break missingWelcomeId;
          }

          ConstraintLayout welcomeRoot = (ConstraintLayout) welcomeLayout;
          WelcomeLayoutBinding binding_welcomeLayout = new WelcomeLayoutBinding(welcomeRoot,
              firstButton, secondButton, welcomeText, welcomeRoot);

          return new ProfileBottomSheetBinding((ProfileMenuView) rootView, firstLabel,
              firstSeparator, secondLabel, secondSeparator, thirdLabel, thirdSeparator,
              sheetLayout, fourthLabel, fourthSeparator, binding_profileLayout, fifthLabel,
              fifthSeparator, binding_welcomeLayout);
        }
        String missingWelcomeId = welcomeLayout.getResources().getResourceName(welcomeId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingWelcomeId));
      }
      String missingProfileId = profileLayout.getResources().getResourceName(profileId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingProfileId));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
