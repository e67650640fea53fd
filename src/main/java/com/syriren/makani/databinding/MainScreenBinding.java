/*
 * Binds the main screen, whose root must be a MainScreen, to several parts: its map control,
 * content and overlay frames, profile and favorites icons, a scrim view and a ViewStub. It also
 * binds several included layouts: four offline-mode states, a profile bottom sheet and a search
 * bar. bind checks thirteen ids in declaration order, and each included layout is found as a plain
 * View and passed to its own binding class's bind before the next id is checked. The first id not
 * found stops the walk with a NullPointerException naming it. The root is cast and the binding
 * built only after every lookup succeeds.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;
import com.syriren.makani.main.MainScreen;
import com.syriren.makani.map.CenterLocationButton;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final MainScreen rootView;

  @NonNull
  public final CenterLocationButton centerLocationButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView favorites;

  @NonNull
  public final OfflineModeDownloadedBinding offlineDownloadedLayout;

  @NonNull
  public final OfflineModeErrorBinding offlineErrorLayout;

  @NonNull
  public final OfflineModeHintBinding offlineHintLayout;

  @NonNull
  public final OfflineModeProgressBinding offlineProgressLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final ProfileBottomSheetBinding profileBottomSheet;

  /**
   * Kept as a plain View since bind only needs it to exist; no narrower type is checked.
   */
  @NonNull
  public final View profileMenuScrim;

  @NonNull
  public final SearchBarBinding searchBar;

  /**
   * The ViewStub reference is taken at bind time; after the stub inflates it leaves the hierarchy,
   * and this field keeps pointing at the removed stub.
   */
  @NonNull
  public final ViewStub stub;

  /**
   * Private constructor: instances come only from bind, so every field is set to a found view or
   * nested binding.
   */
  private MainScreenBinding(@NonNull MainScreen rootView, @NonNull CenterLocationButton centerLocationButton, @NonNull FrameLayout contentFrame, @NonNull ImageView favorites, @NonNull OfflineModeDownloadedBinding offlineDownloadedLayout, @NonNull OfflineModeErrorBinding offlineErrorLayout, @NonNull OfflineModeHintBinding offlineHintLayout, @NonNull OfflineModeProgressBinding offlineProgressLayout, @NonNull FrameLayout overlayFrame, @NonNull ImageView profile, @NonNull ProfileBottomSheetBinding profileBottomSheet, @NonNull View profileMenuScrim, @NonNull SearchBarBinding searchBar, @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.centerLocationButton = centerLocationButton;
    this.contentFrame = contentFrame;
    this.favorites = favorites;
    this.offlineDownloadedLayout = offlineDownloadedLayout;
    this.offlineErrorLayout = offlineErrorLayout;
    this.offlineHintLayout = offlineHintLayout;
    this.offlineProgressLayout = offlineProgressLayout;
    this.overlayFrame = overlayFrame;
    this.profile = profile;
    this.profileBottomSheet = profileBottomSheet;
    this.profileMenuScrim = profileMenuScrim;
    this.searchBar = searchBar;
    this.stub = stub;
  }

  @Override
  @NonNull
  public MainScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break leaves the labelled block it holds the
    // id that was not found.
    int id;
    missingId: {
      id = R.id.center_location_button;
      CenterLocationButton centerLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (centerLocationButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.favorites;
      ImageView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.offline_downloaded_layout;
      View offlineDownloadedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (offlineDownloadedLayoutView == null) {
        break missingId;
      }
      // A failure inside OfflineModeDownloadedBinding.bind is thrown from this call, before any
      // later id here is checked.
      OfflineModeDownloadedBinding offlineDownloadedLayout = OfflineModeDownloadedBinding.bind(offlineDownloadedLayoutView);

      id = R.id.offline_error_layout;
      View offlineErrorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (offlineErrorLayoutView == null) {
        break missingId;
      }
      OfflineModeErrorBinding offlineErrorLayout = OfflineModeErrorBinding.bind(offlineErrorLayoutView);

      id = R.id.offline_hint_layout;
      View offlineHintLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (offlineHintLayoutView == null) {
        break missingId;
      }
      OfflineModeHintBinding offlineHintLayout = OfflineModeHintBinding.bind(offlineHintLayoutView);

      id = R.id.offline_progress_layout;
      View offlineProgressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (offlineProgressLayoutView == null) {
        break missingId;
      }
      OfflineModeProgressBinding offlineProgressLayout = OfflineModeProgressBinding.bind(offlineProgressLayoutView);

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profile_bottom_sheet;
      View profileBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetView == null) {
        break missingId;
      }
      ProfileBottomSheetBinding profileBottomSheet = ProfileBottomSheetBinding.bind(profileBottomSheetView);

      id = R.id.profile_menu_scrim;
      // profile_menu_scrim is only checked for presence; any View type is accepted.
      View profileMenuScrim = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuScrim == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      // The cast to MainScreen runs after all lookups, so a wrongly typed root with every child
      // present fails with ClassCastException rather than the missing-id error.
      return new MainScreenBinding((MainScreen) rootView, centerLocationButton, contentFrame, favorites, offlineDownloadedLayout, offlineErrorLayout, offlineHintLayout, offlineProgressLayout, overlayFrame, profile, profileBottomSheet, profileMenuScrim, searchBar, stub);
    }
    // For example, if overlay_frame is absent, the block breaks at that lookup with id equal to
    // R.id.overlay_frame, and getResourceName turns it into the full package:id/name form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
