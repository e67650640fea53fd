/*
 * Binds a SearchResultsScreen root to the views of a search results screen. These are a search bar
 * container and nested search bar, a background frame, a bottom sheet, title text, offline header,
 * retry button, results list, two frames, a search-in-area button with its progress bar, and a
 * show-list button. bind looks up thirteen IDs in a fixed order, delegates the view under
 * R.id.search_bar to SearchBarBinding.bind, and throws a NullPointerException naming the first ID
 * that is missing. All fields are final, set once by the private constructor, and non-null
 * whenever a binding exists.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.common.view.BackgroundToggableFrameLayout;
import com.syriren.makani.common.view.BottomSheetLinearLayout;
import com.syriren.makani.search.SearchResultsScreen;

public final class SearchResultsScreenBinding implements ViewBinding {
  @NonNull
  public final SearchResultsScreen rootView;

  @NonNull
  public final FrameLayout searchBarContainer;

  /**
   * Nested binding whose icons, hint text and clear icon belong to the search bar found under
   * R.id.search_bar.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  /**
   * Typed as the app's BackgroundToggableFrameLayout, so a view of another type under
   * R.id.background_frame fails with ClassCastException.
   */
  @NonNull
  public final BackgroundToggableFrameLayout backgroundFrame;

  @NonNull
  public final BottomSheetLinearLayout bottomSheet;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so any view type under R.id.offline_mode_header is accepted;
   * SearchScreenBinding types its offline header as LinearLayout instead.
   */
  @NonNull
  public final View offlineModeHeader;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final MaterialButton searchInArea;

  @NonNull
  public final ProgressBar searchInAreaLoading;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final MaterialButton showList;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private SearchResultsScreenBinding(@NonNull SearchResultsScreen rootView,
      @NonNull FrameLayout searchBarContainer, @NonNull SearchBarBinding searchBar,
      @NonNull BackgroundToggableFrameLayout backgroundFrame,
      @NonNull BottomSheetLinearLayout bottomSheet, @NonNull TextView titleText,
      @NonNull View offlineModeHeader, @NonNull MaterialButton retry,
      @NonNull RecyclerView resultsList, @NonNull FrameLayout firstFrame,
      @NonNull MaterialButton searchInArea, @NonNull ProgressBar searchInAreaLoading,
      @NonNull FrameLayout secondFrame, @NonNull MaterialButton showList) {
    this.rootView = rootView;
    this.searchBarContainer = searchBarContainer;
    this.searchBar = searchBar;
    this.backgroundFrame = backgroundFrame;
    this.bottomSheet = bottomSheet;
    this.titleText = titleText;
    this.offlineModeHeader = offlineModeHeader;
    this.retry = retry;
    this.resultsList = resultsList;
    this.firstFrame = firstFrame;
    this.searchInArea = searchInArea;
    this.searchInAreaLoading = searchInAreaLoading;
    this.secondFrame = secondFrame;
    this.showList = showList;
  }

  @Override
  @NonNull
  public SearchResultsScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found, and
    // later IDs are not checked.
    missingId: {
      id = R.id.search_bar_container;
      FrameLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Binding the search bar right away means a missing icon or text inside it throws from
      // SearchBarBinding.bind, naming that inner ID, before background_frame and later IDs are
      // examined.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.background_frame;
      BackgroundToggableFrameLayout backgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFrame == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      BottomSheetLinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.offline_mode_header;
      View offlineModeHeader = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeHeader == null) {
        break missingId;
      }

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.search_in_area;
      MaterialButton searchInArea = ViewBindings.findChildViewById(rootView, id);
      if (searchInArea == null) {
        break missingId;
      }

      id = R.id.search_in_area_loading;
      ProgressBar searchInAreaLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchInAreaLoading == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.show_list;
      MaterialButton showList = ViewBindings.findChildViewById(rootView, id);
      if (showList == null) {
        break missingId;
      }

      // The cast requires the root to be a SearchResultsScreen.
      return new SearchResultsScreenBinding((SearchResultsScreen) rootView, searchBarContainer,
          binding_searchBar, backgroundFrame, bottomSheet, titleText, offlineModeHeader, retry,
          resultsList, firstFrame, searchInArea, searchInAreaLoading, secondFrame, showList);
    }
    // Reached only by a break; for example, if bottom_sheet is missing, id holds R.id.bottom_sheet
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
