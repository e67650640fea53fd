/*
 * Holds typed references to the views of a profile bottom sheet whose root is a ProfileMenuView,
 * so callers read fields instead of looking views up by ID. The static bind method looks up each
 * required child in a fixed order and wraps the two nested includes in their own
 * ProfileLayoutBinding and WelcomeLayoutBinding. It then passes everything to the private
 * constructor. If any lookup returns null, bind stops and throws a NullPointerException naming the
 * missing ID, so a binding object only exists when every view was found.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.common.view.BottomSheetLinearLayout;
import com.syriren.makani.profile.ProfileMenuView;

public final class ProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ProfileMenuView rootView;

  @NonNull
  public final BottomSheetLinearLayout sheetLayout;

  /**
   * Binding for the included profile section, created by ProfileLayoutBinding.bind on the view
   * found under R.id.profile_layout; its inner views are reached through this nested object.
   */
  @NonNull
  public final ProfileLayoutBinding profileLayout;

  @NonNull
  public final WelcomeLayoutBinding welcomeLayout;

  @NonNull
  public final TextView offline;

  @NonNull
  public final View offlineDivider;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final View feedbackDivider;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final View signOutDivider;

  /**
   * Private so instances come only from bind, which passes in only non-null views found under the
   * layout's IDs.
   */
  private ProfileBottomSheetBinding(@NonNull ProfileMenuView rootView,
      @NonNull BottomSheetLinearLayout sheetLayout, @NonNull ProfileLayoutBinding profileLayout,
      @NonNull WelcomeLayoutBinding welcomeLayout, @NonNull TextView offline,
      @NonNull View offlineDivider, @NonNull TextView firstLabel, @NonNull TextView subtitleText,
      @NonNull TextView feedback, @NonNull View feedbackDivider, @NonNull TextView signOut,
      @NonNull View signOutDivider) {
    this.rootView = rootView;
    this.sheetLayout = sheetLayout;
    this.profileLayout = profileLayout;
    this.welcomeLayout = welcomeLayout;
    this.offline = offline;
    this.offlineDivider = offlineDivider;
    this.firstLabel = firstLabel;
    this.subtitleText = subtitleText;
    this.feedback = feedback;
    this.feedbackDivider = feedbackDivider;
    this.signOut = signOut;
    this.signOutDivider = signOutDivider;
  }

  @Override
  @NonNull
  public ProfileMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBottomSheetBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still names the view that
    // was not found.
    int id;
    // Each break missingId jumps past the return to the error lines below; the only normal exit
    // from this block is the return.
    missingId: {
      id = R.id.sheet_layout;
      BottomSheetLinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      // The nested include is bound right after it is found, so a missing view inside it throws
      // from ProfileLayoutBinding.bind before welcome_layout and the later IDs here are checked.
      ProfileLayoutBinding binding_profileLayout = ProfileLayoutBinding.bind(profileLayout);

      id = R.id.welcome_layout;
      View welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }
      WelcomeLayoutBinding binding_welcomeLayout = WelcomeLayoutBinding.bind(welcomeLayout);

      id = R.id.offline;
      TextView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      id = R.id.offline_divider;
      View offlineDivider = ViewBindings.findChildViewById(rootView, id);
      if (offlineDivider == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_divider;
      View feedbackDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDivider == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.sign_out_divider;
      View signOutDivider = ViewBindings.findChildViewById(rootView, id);
      if (signOutDivider == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ProfileMenuView; any other root type fails
      // here with a ClassCastException even when all children exist.
      return new ProfileBottomSheetBinding((ProfileMenuView) rootView, sheetLayout,
          binding_profileLayout, binding_welcomeLayout, offline, offlineDivider, firstLabel,
          subtitleText, feedback, feedbackDivider, signOut, signOutDivider);
    }
    // getResourceName turns the integer ID of the failed lookup into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from the previous line, so the failure names the
    // layout ID rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
