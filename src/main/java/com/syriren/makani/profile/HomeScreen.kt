/*
 * Keeps a home map screen in step with a HomePresenter. User input becomes presenter events, and
 * renderUiModel draws each model the presenter emits. onFinishInflate binds the layout, picks the
 * map overlay and wires fixed clicks and insets. onAttachedToWindow then starts the input flows
 * and the model collector, so binding must be set before the view is attached. renderUiModel moves
 * the MotionLayout between states through animateButtonSwap, fills the sheets and proposal dialog,
 * and caches the view mode that back presses and the location icon both follow.
 */
package com.syriren.makani.profile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionTransitionListener
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.BackPressInterceptor
import com.syriren.makani.R
import com.syriren.makani.addressproposal.AddressProposalLoading
import com.syriren.makani.common.feature.Feature
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.view.animateVisibility
import com.syriren.makani.common.view.setWindowInsetsListener
import com.syriren.makani.databinding.HomeScreenBinding
import com.syriren.makani.domain.LoadingState
import com.syriren.makani.domain.home.Home
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.home.presenter.AddHome
import com.syriren.makani.home.presenter.GetHomes
import com.syriren.makani.links.share
import com.syriren.retainer.scopedPresenter
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlin.coroutines.resume
import com.syriren.makani.home.presenter.AddExistingHomeMode
import com.syriren.makani.home.presenter.AddressProposalEvent
import com.syriren.makani.home.presenter.AddressProposalState
import com.syriren.makani.home.presenter.DeselectHome
import com.syriren.makani.home.presenter.HomeMapUiModel
import com.syriren.makani.home.presenter.HomePresenter
import com.syriren.makani.home.presenter.HomeViewMode
import com.syriren.makani.home.presenter.Message
import com.syriren.makani.home.presenter.NavigateBack
import com.syriren.makani.home.presenter.RemoveHome
import com.syriren.makani.home.presenter.SaveHome
import com.syriren.makani.home.presenter.SelectHome
import com.syriren.makani.map.home.HomeMapView
import com.syriren.makani.signup.SignUpScreenKey
import com.syriren.makani.simplestack.SignInInterceptor
import com.syriren.utils.coroutines.collectAsync
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.ldralighieri.corbind.view.clicks

@SuppressLint("ViewConstructor")
class HomeScreen @InflationInject constructor(
  @Inflated context: Context,
  @Inflated attrs: AttributeSet?,
  presenterProvider: Provider<HomePresenter>,
  internal val signInInterceptor: SignInInterceptor
) : MotionLayout(context, attrs),
  HomeMapView.OnClickListener, BackPressInterceptor {

  internal val presenter: HomePresenter by scopedPresenter(javaClass.name, presenterProvider)
  internal lateinit var binding: HomeScreenBinding
  /**
   * Set by every animateButtonSwap call and true only when the target is myHomeShown; the
   * transition listener reads it.
   */
  private var myHomeSelected = false
  /**
   * Decided on ACTION_DOWN and kept for the remaining events of that gesture.
   */
  private var interceptTouch = false

  /**
   * The callback passed here ends the proposal by sending EndProposal through the presenter, not
   * by changing local state.
   */
  private val addressProposalLoading: AddressProposalLoading =
    AddressProposalLoading(context) {
      viewScope.launch { presenter.sendEvents(AddressProposalEvent.EndProposal) }
    }

  /**
   * Starts as Empty until the first model arrives; interceptBackPress reads the latest value.
   */
  private var viewMode: HomeViewMode = HomeViewMode.Empty

  /**
   * Returning true takes the gesture from the children, so a press on the my-home card drives the
   * MotionLayout while its share button still gets clicks.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {

      val myHomeViewRect = Rect()
      val myHomeButtonRect = Rect()

      // Example: a card rect of (0, 800, 1080, 1200) and a share rect of (900, 20, 1000, 120) give
      // a shifted share rect of (900, 820, 1000, 920), so a press at (500, 1000) is intercepted
      // and one at (950, 850) is not.
      binding.myHome.root.getHitRect(myHomeViewRect)
      binding.myHome.share.getHitRect(myHomeButtonRect)

      // Match coordinates of our button with its parent frame
      myHomeButtonRect.offset(myHomeViewRect.left, myHomeViewRect.top)

      // If somewhere else in the home dashboard is pressed, start listening to gestures
      interceptTouch =
        (myHomeViewRect.contains(event.x.toInt(), event.y.toInt()) && !myHomeButtonRect.contains(
          event.x.toInt(),
          event.y.toInt()
        ))
    }
    // MotionLayout's own decision still wins; the flag can only add interceptions.
    return super.onInterceptTouchEvent(event) || interceptTouch
  }

  /**
   * Each pass rewrites texts and click listeners, so every listener captures the home from the
   * newest model; the sections after the first when run for every mode.
   */
  private suspend fun renderUiModel(model: HomeMapUiModel) {
    viewMode = model.viewMode

    when {
      viewMode == HomeViewMode.Empty -> {
        // Example: when the layout has settled at centerLeft, it runs backwards from centerLeft to
        // hideLeft. When it is already at hideLeft, the target falls back to centerLeft and
        // animateButtonSwap returns early.
        animateButtonSwap(R.id.hideLeft, currentButtonId().takeIf { it != R.id.hideLeft } ?: R.id.centerLeft, true)
      }
      viewMode is HomeViewMode.AddHome -> {
        when ((viewMode as HomeViewMode.AddHome).addExistingHomeMode) {
          AddExistingHomeMode.Button -> {
            animateButtonSwap(currentButtonId(), R.id.centerLeft, false)
          }
          AddExistingHomeMode.Menu -> {
            animateButtonSwap(currentButtonId(), R.id.centerRight, false)
          }
          AddExistingHomeMode.Map -> {
            animateButtonSwap(currentButtonId(), R.id.hideLeft, false)
          }
        }
      }
      viewMode is HomeViewMode.SelectedHome -> {
        val home = (viewMode as HomeViewMode.SelectedHome).home
        binding.selectedHome.titleText.text = home.makaniAddress
        binding.selectedHome.share.setOnClickListener { findActivity().share(home) }
        binding.selectedHome.markAsHome.setOnClickListener { viewScope.launch { saveHome(home) } }
        animateButtonSwap(currentButtonId(), R.id.selectLeft, false)
      }
      viewMode is HomeViewMode.MyHome -> {
        val viewMode = viewMode as HomeViewMode.MyHome
        val selectedHome = viewMode.selectedHome
        val userHome = viewMode.userHome

        // Matching is by id, so a selected home with the user's home id takes the my-home branch.
        when (selectedHome?.id) {
          // No home is selected
          null -> {
            binding.showHome.setOnClickListener { viewScope.launch { presenter.sendEvents(SelectHome(userHome)) } }
            animateButtonSwap(currentButtonId(), R.id.showHomeState, false)
          }
          // User home is selected, show my home
          userHome.id -> {
            val hasHomeAddress = model.hasHomeAddress
            binding.myHome.titleText.text = userHome.makaniAddress
            binding.changeHome.setText(
              when {
                hasHomeAddress -> R.string.action_profile_registered_as_home
                else -> R.string.address_proposal_form_title
              }
            )
            binding.changeHome.setOnClickListener { viewScope.launch { confirmRemoval() } }
            binding.myHome.share.setOnClickListener { findActivity().share(userHome) }
            // While the layout sits at selectRight, the texts and listeners are refreshed but no
            // transition starts.
            if (currentState != R.id.selectRight) {
              animateButtonSwap(currentButtonId(), R.id.myHomeShown, false)
            }
          }
          // Some other home is selected, let user decide
          else -> {
            // This value is non-null because the null branch matched earlier. The listener
            // parameters are named _ so that it keeps meaning this home.
            selectedHome!!.let {
              binding.myHome.titleText.text = it.makaniAddress
              binding.changeHome.setText(R.string.action_change_home)
              binding.changeHome.setOnClickListener { _ -> viewScope.launch { confirmChange(it.id) } }
              binding.myHome.share.setOnClickListener { _ -> findActivity().share(it) }
            }
            if (currentState != R.id.selectRight) {
              animateButtonSwap(currentButtonId(), R.id.myHomeShown, false)
            }
          }
        }
      }
      viewMode is HomeViewMode.AddNewHome -> {
        animateButtonSwap(currentButtonId(), R.id.hidden, false)
      }
    }

    // The crosshair appears in exactly the modes where interceptBackPress consumes back, since
    // both use shouldShowLocateIcon.
    val locationIcon =
      when {
        shouldShowLocateIcon(model.viewMode) -> R.drawable.ic_current_location
        else -> R.drawable.ic_crosshair
      }
    binding.locationIcon.setImageResource(locationIcon)

    findMapView(binding).renderUiModel(model)

    with(addressProposalLoading) {
      when (val state = model.addressProposalState) {
        // These states only dismiss an existing dialog; the other states build it lazily and reuse
        // it.
        AddressProposalState.Idle, AddressProposalState.Select -> dialog?.dismiss()
        AddressProposalState.Saving -> {
          if (dialog == null) {
            setupDialog()
          }
          binding.apply {
            iconImage.setImageResource(R.drawable.ic_map_address_proposal_loader)
            messageText.setText(R.string.address_proposal_dialog_saving_message)
            titleText.setText(R.string.address_proposal_dialog_saving_title)
            // isInvisible keeps layout space, so the dialog keeps its size while saving shows no
            // cancel button.
            cancelButton.isInvisible = true
            divider.isInvisible = true
          }
          dialog!!.show()
        }
        is AddressProposalState.Saved -> {
          if (dialog == null) {
            setupDialog()
          }
          binding.apply {
            iconImage.setImageResource(R.drawable.ic_address_proposal_saved)
            messageText.setText(R.string.address_proposal_dialog_saved_message)
            titleText.setText(R.string.address_proposal_dialog_saved_title)
            cancelButton.isInvisible = false
            divider.isInvisible = false
          }
          dialog!!.show()
        }
        is AddressProposalState.Error -> {
          if (dialog == null) {
            setupDialog()
          }
          binding.apply {
            iconImage.setImageResource(R.drawable.ic_address_proposal_error)
            messageText.setText(R.string.address_proposal_dialog_error_message)
            // Only the error title comes from the state itself rather than a string resource.
            titleText.text = state.reason
            cancelButton.isInvisible = false
            divider.isInvisible = false
          }
          dialog!!.show()
        }
      }
    }

    // Shown on any failure; retry is visible only when loading homes failed, and enabled only when
    // loading the profile failed.
    with(binding.retryFetchLayout.root) {
      isVisible = model.hasFailed
      retryVisible = model.homesLoadingState is LoadingState.Fail
      retryEnabled = model.profileLoadingState is LoadingState.Fail
    }

    val message = model.viewMode.message
    val messageView = binding.titleText
    if (message == null) {
      messageView.animateVisibility(false)
    } else {
      messageView.text = message.text
      // Only the start drawable is set; the zeros clear the other three sides.
      messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(
        when (message.icon) {
          Message.Icon.Alert -> R.drawable.ic_alert
          Message.Icon.Check -> R.drawable.ic_action_account_checked
        },
        0, 0, 0
      )
      messageView.animateVisibility(true)
    }

    val progressBar = binding.selectedHome.progressBar
    when (model.isSavingHomeLoading) {
      true -> progressBar.show()
      false -> progressBar.hide()
    }

    binding.homeLoading.root.isVisible = model.isLoading
    binding.requestLocation.root.isVisible = model.userLocation == null
  }

  /**
   * Returns true when the location icon shows and back is left alone. Example: AddHome in Menu
   * mode gives false.
   */
  private fun shouldShowLocateIcon(viewMode: HomeViewMode): Boolean {
    return when (viewMode) {
      HomeViewMode.Empty -> true
      is HomeViewMode.AddHome -> viewMode.addExistingHomeMode == AddExistingHomeMode.Button
      is HomeViewMode.AddNewHome, is HomeViewMode.SelectedHome -> false
      // Checks the selected state of this view itself
      is HomeViewMode.MyHome -> !isSelected
    }
  }

  /**
   * The view is looked up again on every call, and requireViewById throws if no mapView exists
   * under the root.
   */
  internal fun findMapView(binding: HomeScreenBinding) =
    ViewCompat.requireViewById<View>(binding.root, R.id.mapView) as HomeMapView

  override fun onMapClicked() {
    viewScope.launch {
      presenter.sendEvents(DeselectHome)
    }
  }

  override fun onHomeSelected(home: Home) {
    viewScope.launch {
      presenter.sendEvents(SelectHome(home))
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // This registers the map callbacks below. A location click reads the newest model, and
    // mapNotNull drops the click while the location is null.
    findMapView(binding).setOnClickListener(this)

    // Centres the map on the user's location, when it is known
    binding.userLocation.clicks()
      .mapNotNull { presenter.models.first().userLocation }
      .collectAsync(viewScope) { location -> findMapView(binding).centerTo(location) }

    // Forwards every camera bounds change to the presenter
    viewScope.launch {
      findMapView(binding).getCameraBounds().collect { value ->
        presenter.sendEvents(GetHomes(bounds = value.bounds, rawZoomLevel = value.zoomLevel))
      }
    }

    val retryFetchView = binding.retryFetchLayout.root
    val retryClicks = retryFetchView.binding.retryButton.clicks()
    // Every event produced from the retry clicks is passed to the presenter unchanged.
    HomeRetryFetchViewGetRetryEventsInlinedMapClosure(retryClicks, retryFetchView)
      .collectAsync(viewScope) {
        presenter.sendEvents(it)
      }

    // conflate keeps only the latest tap while a proposal dialog is waiting, so a burst of taps
    // opens at most one more dialog.
    binding.selectNewAddress.placeHome.clicks().conflate()
      .collectAsync(viewScope) {
        confirmProposal()
      }

    // Models are drawn one after another, in order, by renderUiModel.
    presenter.models
      .collectAsync(viewScope) {
        renderUiModel(it)
      }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The flag chooses the overlay layout, which must be inflated before anything calls
    // findMapView.
    binding = HomeScreenBinding.bind(this).also { binding ->
      binding.stub.apply {
        when {
          Feature.NewHomeMapSource.isEnabled() -> setLayoutResource(R.layout.include_new_map_overlay)
          else -> setLayoutResource(R.layout.include_map_overlay)
        }
      }.inflate()
    }

    // The top bar keeps clear of the status bar, the sheets of the navigation bar
    binding.container.setWindowInsetsListener { view, insets ->
      view.updatePaddingRelative(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
      // Returning the insets unchanged lets child views still receive them.
      insets
    }
    // All four sheets pad their bottom by the system-bar inset.
    listOf(binding.bottomSheet, binding.selectedHome.root, binding.addHomeMenu.root, binding.selectNewAddress.root)
      .forEach { sheet ->
        sheet.setWindowInsetsListener { view, insets ->
          view.updatePaddingRelative(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
          insets
        }
      }

    binding.menuButton.setOnClickListener {
      // Signed-out users trigger no AddHome event; the backstack receives a SignUpScreenKey
      // instead.
      if (signInInterceptor.isSignedIn()) {
        viewScope.launch { presenter.sendEvents(AddHome(AddExistingHomeMode.Menu)) }
      } else {
        getViewBackstack().l(SignUpScreenKey(redirectionMessageRes = R.string.description_sign_in))
      }
    }

    binding.addHomeMenu.firstButton.setOnClickListener {
      viewScope.launch { presenter.sendEvents(AddressProposalEvent.Start) }
    }

    binding.addHomeMenu.secondButton.setOnClickListener {
      viewScope.launch { presenter.sendEvents(AddHome(AddExistingHomeMode.Map)) }
    }

    // Tapping the location icon runs the activity's back handling, not a location action.
    binding.locationIcon.setOnClickListener { findActivity().onBackPressed() }

    // Once the my-home sheet reaches its end it is pinned there while my home is shown
    setTransitionListener(
      MotionTransitionListener(onTransitionCompleted = { _, state ->
        if (state == R.id.motionHandleDisabled && myHomeSelected) {
          // Progress 1 on this transition holds the layout at motionHandleDisabled while my home
          // stays selected.
          setTransition(R.id.motionHandleEnabled, R.id.motionHandleDisabled)
          progress = 1f
        }
      })
    )
  }

  /**
   * A negative currentState, as during a transition, falls back to hideLeft so setTransition
   * always gets a state id.
   */
  private fun currentButtonId(): Int =
    if (currentState >= 0) {
      currentState
    } else {
      R.id.hideLeft
    }

  private fun animateButtonSwap(fromId: Int, toId: Int, goesToHidden: Boolean) {
    // This runs before the early return, so the flag follows the requested target even when
    // nothing animates.
    myHomeSelected = toId == R.id.myHomeShown
    // The target is fromId when hiding and toId otherwise.
    if (currentState == (if (goesToHidden) fromId else toId)) return
    setTransition(fromId, toId)
    // Hiding runs the transition backwards from its end
    progress = if (goesToHidden) 1f else 0f
    // Example: hiding from centerLeft jumps to progress 1 at centerLeft and animates back to
    // hideLeft, while showing starts at progress 0 and runs forward.
    transitionToState(if (goesToHidden) fromId else toId)
  }

  override fun interceptBackPress(): Boolean {
    // Example: in SelectedHome the locate check is false, so back is consumed and NavigateBack is
    // sent; in Empty this returns false.
    val interceptBackPress = shouldShowLocateIcon(viewMode).not()
    if (interceptBackPress) {
      viewScope.launch {
        presenter.sendEvents(NavigateBack)
      }
    }
    return interceptBackPress
  }

  /**
   * Resumes exactly once. The positive button resumes with true, and the dismiss that follows sees
   * an inactive continuation and skips its resume.
   */
  private suspend fun confirmedWithDialog(mode: HomeDialogMode): Boolean =
    suspendCancellableCoroutine { cont ->
      MaterialAlertDialogBuilder(context)
        .setCancelable(false)
        .setTitle(mode.titleRes)
        .setPositiveButton(mode.positiveRes) { _, _ -> cont.resume(true) }
        .apply {
          // The negative button has no listener, so it only dismisses, and the dismiss listener
          // then resumes with false. setCancelable(false) stops back presses and outside taps from
          // closing the dialog.
          mode.negativeRes?.let { setNegativeButton(it, null) }
        }
        // Dismissing without confirming counts as a refusal
        .setOnDismissListener { if (cont.isActive) cont.resume(false) }
        .show()
    }

  /**
   * Signed-out users get a SignUpScreenKey carrying the create-account message, and nothing is
   * saved.
   */
  internal suspend fun saveHome(home: Home) {
    val signInInterceptor = signInInterceptor
    val backstack = getViewBackstack()
    if (signInInterceptor.isSignedIn()) {
      presenter.sendEvents(SaveHome(home.id))
    } else {
      backstack.l(
        SignUpScreenKey(
          redirectionMessageRes = R.string.sign_up_home_action_create_account_title
        )
      )
    }
  }

  /**
   * The camera location is read only after confirmation, so a move made while the dialog was open
   * counts.
   */
  private suspend fun confirmProposal() {
    val confirmed = confirmedWithDialog(HomeDialogMode.ConfirmAddressProposal)
    if (confirmed) {
      presenter.sendEvents(
        AddressProposalEvent.AddNewHome(findMapView(binding).getCameraLocation())
      )
    }
  }

  internal suspend fun confirmChange(homeId: HomeId) {
    val confirmed = confirmedWithDialog(HomeDialogMode.ConfirmChange)
    if (confirmed) {
      presenter.sendEvents(SaveHome(homeId))
    }
  }

  /**
   * RemoveHome carries no id, so the presenter decides which home is removed.
   */
  internal suspend fun confirmRemoval() {
    val confirmed = confirmedWithDialog(HomeDialogMode.ConfirmRemoval)
    if (confirmed) {
      presenter.sendEvents(RemoveHome)
    }
  }
}
