/*
 * Routes a view click to one of many screen or widget actions, so one listener class can serve
 * them all. Each secondary constructor pairs a typed target with a fixed integer kind. onClick
 * later switches on that kind and casts target back to the matching type before acting. The
 * primary constructor is private, so kind and target are always set together by one of these
 * constructors. The casts in onClick hold only while each constructor's number matches its branch.
 */
package app.ui.click

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syriren.makani.addressproposal.AddressProposalLoading
import com.syriren.makani.appupdate.UpdateRequiredOverlay
import com.syriren.makani.common.simplestack.viewBackstack
import com.syriren.makani.common.view.LoadingViewHolder
import com.syriren.makani.common.view.PhoneCodesAdapter
import com.syriren.makani.common.view.PhoneInputTextField
import com.syriren.makani.common.view.closeKeyboard
import com.syriren.makani.customlocation.PickLocationScreen
import com.syriren.makani.directionsearch.SelectDestination
import com.syriren.makani.editprofile.EditContactPhoneNumberScreen
import com.syriren.makani.editprofile.EditPhoneNumberScreen
import com.syriren.makani.favorites.FavoritesScreen
import com.syriren.makani.map.CenterLocationButton
import com.syriren.makani.map.MapModeButton
import com.syriren.makani.navigation.NavigationBottomSheet
import com.syriren.makani.offlinemode.OfflineModeScreen
import com.syriren.makani.profile.HomeRequestLocationView
import com.syriren.makani.route.DirectionsScreen
import com.syriren.makani.search.SearchScreen
import com.syriren.makani.signin.FacebookButton
import com.syriren.makani.signup.SignUpScreen
import com.syriren.utils.android.findActivity
import com.syriren.utils.android.hideKeyboard
import com.syriren.utils.android.openUri
import com.zhuinden.simplestack.navigator.Navigator

/**
 * Click listener that runs the action selected by [kind] on its [target].
 */
class DispatchingClickListener private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Kind values 0 to 18 each have their own branch. Any other value lands in else; the
     * SignUpScreen constructor supplies 19 for exactly that path.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as AddressProposalLoading).listener.onButtonClicked()
            }

            1 -> {
                (target as UpdateRequiredOverlay).findActivity().apply {
                    // Inside apply, this is the activity the overlay is attached to, and it is
                    // used to open a fixed URI.
                    openUri(this, "http://play.google.com/store/apps/details?id=com.example.app")
                }
            }

            // The retry handler takes one argument, and Unit is passed because no value is needed.
            2 -> {
                (target as LoadingViewHolder.Error).onRetryClick(Unit)
            }

            3 -> {
                (target as PhoneCodesAdapter.PhoneCodeViewHolder).apply {
                    // Inside apply, onClick and phoneCode resolve against the view holder, so the
                    // holder hands its own phone code to its callback.
                    onClick(phoneCode)
                }
            }
            4 -> {
                // Delegates to a class-level helper that receives both the field and the clicked
                // view.
                PhoneInputTextField.showCountryPicker(target as PhoneInputTextField, v)
            }

            // PickLocationScreen.
            5 -> {
                    (target as PickLocationScreen).viewBackstack.k()
            }

            // EditContactPhoneNumberScreen.
            6 -> {
                (target as EditContactPhoneNumberScreen).viewBackstack.k()
            }

            // EditPhoneNumberScreen.
            7 -> {
                (target as EditPhoneNumberScreen).viewBackstack.k()
            }

            // FavoritesScreen.
            8 -> {
                (target as FavoritesScreen).apply {
                    // The keyboard is hidden from the screen's search bar before k() is called on
                    // the navigator found from the screen's context.
                    binding.searchBar.hideKeyboard()
                    Navigator.b(context).k()
                }
            }

            // CenterLocationButton.
            9 -> {
                CenterLocationButton.onButtonClick(target as CenterLocationButton, v)
            }

            // MapModeButton.
            10 -> {
                (target as MapModeButton).bottomSheetDialog.show()
            }

            // MapModeButton.bottomSheetDialog.
            11 -> {
                (target as BottomSheetDialog).dismiss()
            }

            // NavigationBottomSheet.
            12 -> {
                (target as NavigationBottomSheet).viewBackstack.k()
            }

            // OfflineModeScreen.
            13 -> {
                (target as OfflineModeScreen).viewBackstack.k()
            }

            // HomeRequestLocationView.
            14 -> {
                val view = target as HomeRequestLocationView
                // Like kinds 4, 9 and 15, this passes both the typed target and the clicked view
                // to a class-level handler.
                HomeRequestLocationView.onRequestButtonClicked(view, v)
            }

            15 -> {
                DirectionsScreen.onNavigateClick(target as DirectionsScreen, v)
            }

            16 -> {
                // Here target is treated as a one-argument callback, and the SelectDestination
                // object is handed to it.
                val callback = target as (Any) -> Unit
                callback.invoke(SelectDestination)
            }

            // SearchScreen.
            17 -> {
                // This mirrors kind 8 but reads the search field and the context from the screen
                // directly instead of through apply.
                val screen = target as SearchScreen
                screen.binding.search.hideKeyboard()
                Navigator.b(screen.context).k()
            }
            18 -> {
                val button = target as FacebookButton
                // Sign-in needs the AppCompatActivity that hosts the button. The cast throws
                // ClassCastException if findActivity returns another activity type.
                button.authorization.signIn(button.findActivity() as AppCompatActivity)
            }
            else -> {
                // Reached by kind 19. The keyboard is closed before k() is called on the screen's
                // backstack.
                val screen = target as SignUpScreen
                screen.closeKeyboard()
                screen.viewBackstack.k()
            }
        }
    }

    /**
     * Each constructor pins its target type to one kind number. These numbers must stay in step
     * with the branches of onClick, or the casts there fail.
     */
    constructor(
        target: AddressProposalLoading,
    ) : this(0, target)

    constructor(
        target: UpdateRequiredOverlay,
    ) : this(1, target)

    constructor(
        target: LoadingViewHolder.Error,
    ) : this(2, target)

    constructor(
        target: PhoneCodesAdapter.PhoneCodeViewHolder,
    ) : this(3, target)

    constructor(
        target: PhoneInputTextField
    ) : this(4, target)

    constructor(
        target: PickLocationScreen
    ) : this(5, target)

    constructor(
        target: EditContactPhoneNumberScreen
    ) : this(6, target)

    constructor(
        target: EditPhoneNumberScreen
    ) : this(7, target)

    constructor(
        target: FavoritesScreen
    ) : this(8, target)

    constructor(
        target: CenterLocationButton
    ) : this(9, target)

    constructor(
        target: MapModeButton
    ) : this(10, target)

    constructor(
        target: BottomSheetDialog
    ) : this(11, target)

    constructor(
        target: NavigationBottomSheet
    ) : this(12, target)

    constructor(
        target: OfflineModeScreen
    ) : this(13, target)

    constructor(
        target: HomeRequestLocationView
    ) : this(14, target)

    constructor(
        target: DirectionsScreen
    ) : this(15, target)

    /**
     * SearchScreen takes kind 17, which matches the branch that casts to SearchScreen.
     */
    constructor(
        target: SearchScreen
    ) : this(17, target)

    constructor(
        target: FacebookButton
    ) : this(18, target)

    /**
     * A new kind must get its own branch before else, because else casts any unmatched target to
     * SignUpScreen.
     */
    constructor(
        target: SignUpScreen
    ) : this(19, target)
}
