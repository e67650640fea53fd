/*
 * Binds the home screen layout, whose root must be a HomeScreen, into one object holding its
 * direct views plus a nested binding for each included sub-layout (add-home menu, loading state,
 * my-home sheet, location request, retry, address picker, selected home). bind walks sixteen child
 * ids in a fixed order. Plain views are stored as found, while included layouts are first located
 * as bare Views and then handed to that layout's own binding class's bind. The first missing id at
 * this level stops the walk with a NullPointerException naming it, before any binding object is
 * constructed.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.common.view.MaterialFrameLayout;
import com.syriren.makani.profile.HomeScreen;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  private final HomeScreen rootView;

  @NonNull
  public final AddHomeMenuBinding addHomeMenu;

  @NonNull
  public final MaterialFrameLayout bottomSheet;

  @NonNull
  public final MaterialButton changeHome;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HomeLoadingBinding homeLoading;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final MaterialButton menuButton;

  /**
   * MyHomeBinding.bind casts the included root to BottomSheetLinearLayout, so the my_home view
   * must be of that type.
   */
  @NonNull
  public final MyHomeBinding myHome;

  @NonNull
  public final HomeRequestLocationViewBinding requestLocation;

  /**
   * Nested binding for the retry layout; its bind requires the retry view itself to be a
   * HomeRetryFetchView.
   */
  @NonNull
  public final HomeRetryFetchViewBinding retryFetchLayout;

  @NonNull
  public final SelectNewAddressBinding selectNewAddress;

  @NonNull
  public final SelectedHomeBinding selectedHome;

  @NonNull
  public final MaterialButton showHome;

  /**
   * Taken at bind time; once a ViewStub inflates it removes itself from its parent, so after that
   * this field points at a stub no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton userLocation;

  /**
   * Private, so instances come only from bind, with every argument already found.
   */
  private HomeScreenBinding(@NonNull HomeScreen rootView, @NonNull AddHomeMenuBinding addHomeMenu, @NonNull MaterialFrameLayout bottomSheet, @NonNull MaterialButton changeHome, @NonNull ConstraintLayout container, @NonNull HomeLoadingBinding homeLoading, @NonNull ImageView locationIcon, @NonNull MaterialButton menuButton, @NonNull MyHomeBinding myHome, @NonNull HomeRequestLocationViewBinding requestLocation, @NonNull HomeRetryFetchViewBinding retryFetchLayout, @NonNull SelectNewAddressBinding selectNewAddress, @NonNull SelectedHomeBinding selectedHome, @NonNull MaterialButton showHome, @NonNull ViewStub stub, @NonNull TextView titleText, @NonNull ImageButton userLocation) {
    this.rootView = rootView;
    this.addHomeMenu = addHomeMenu;
    this.bottomSheet = bottomSheet;
    this.changeHome = changeHome;
    this.container = container;
    this.homeLoading = homeLoading;
    this.locationIcon = locationIcon;
    this.menuButton = menuButton;
    this.myHome = myHome;
    this.requestLocation = requestLocation;
    this.retryFetchLayout = retryFetchLayout;
    this.selectNewAddress = selectNewAddress;
    this.selectedHome = selectedHome;
    this.showHome = showHome;
    this.stub = stub;
    this.titleText = titleText;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public HomeScreen getRoot() {
    return rootView;
  }

  /**
   * Lookups search beneath rootView, which must be the inflated home screen root.
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.add_home_menu;
      // Included layouts are fetched as plain Views first; the typed wrapper comes from the bind
      // call that follows.
      View addHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (addHomeMenu == null) {
        break missingId;
      }
      // Built before the remaining checks, so a failure inside the nested bind surfaces before any
      // later missing id in this layout is reported.
      AddHomeMenuBinding binding_addHomeMenu = AddHomeMenuBinding.bind(addHomeMenu);

      id = R.id.bottom_sheet;
      MaterialFrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.change_home;
      MaterialButton changeHome = ViewBindings.findChildViewById(rootView, id);
      if (changeHome == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_loading;
      View homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }
      HomeLoadingBinding binding_homeLoading = HomeLoadingBinding.bind(homeLoading);

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.menu_button;
      MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.my_home;
      View myHome = ViewBindings.findChildViewById(rootView, id);
      if (myHome == null) {
        break missingId;
      }
      MyHomeBinding binding_myHome = MyHomeBinding.bind(myHome);

      id = R.id.request_location;
      View requestLocation = ViewBindings.findChildViewById(rootView, id);
      if (requestLocation == null) {
        break missingId;
      }
      HomeRequestLocationViewBinding binding_requestLocation = HomeRequestLocationViewBinding.bind(requestLocation);

      id = R.id.retry_fetch_layout;
      View retryFetchLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryFetchLayout == null) {
        break missingId;
      }
      // HomeRetryFetchViewBinding.bind throws on its own if the icons, retry button or title
      // inside this layout are missing, naming that inner id instead.
      HomeRetryFetchViewBinding binding_retryFetchLayout = HomeRetryFetchViewBinding.bind(retryFetchLayout);

      id = R.id.select_new_address;
      View selectNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectNewAddress == null) {
        break missingId;
      }
      SelectNewAddressBinding binding_selectNewAddress = SelectNewAddressBinding.bind(selectNewAddress);

      id = R.id.selected_home;
      View selectedHome = ViewBindings.findChildViewById(rootView, id);
      if (selectedHome == null) {
        break missingId;
      }
      SelectedHomeBinding binding_selectedHome = SelectedHomeBinding.bind(selectedHome);

      id = R.id.show_home;
      MaterialButton showHome = ViewBindings.findChildViewById(rootView, id);
      if (showHome == null) {
        break missingId;
      }

      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_location;
      ImageButton userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a HomeScreen, even when every child
      // was found.
      return new HomeScreenBinding((HomeScreen) rootView, binding_addHomeMenu, bottomSheet, changeHome, container, binding_homeLoading, locationIcon, menuButton, binding_myHome, binding_requestLocation, binding_retryFetchLayout, binding_selectNewAddress, binding_selectedHome, showHome, stub, titleText, userLocation);
    }
    // Reached only through a break. For example, if show_home were absent, id holds R.id.show_home
    // and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
