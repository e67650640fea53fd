/*
 * Shows a map-mode button that opens a bottom sheet holding a two-option toggle group, and keeps
 * that group in sync with a shared MapModePresenter. Inflation sets the icon, the click that shows
 * the sheet, and the analytics show and dismiss listeners. Attaching to the window starts
 * collecting presenter models and maps each mode to its toggle id. A selection goes the other way
 * through showBottomSheetSelection, which turns a toggle id back into a MapMode and sends a
 * SetMapModeEvent. Both directions use the same pairing of ids and modes.
 */
package com.syriren.makani.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import app.cash.inject.inflation.Inflated
import app.cash.inject.inflation.InflationInject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.analytics.AnalyticsScreen
import com.syriren.makani.analytics.ScreenDismissListener
import com.syriren.makani.analytics.ScreenShowListener
import com.syriren.makani.domain.configuration.MapMode
import com.syriren.makani.map.databinding.MapModeBottomSheetBinding
import com.syriren.makani.map.mode.MapModePresenter
import com.syriren.makani.map.mode.MapModeUiModel
import com.syriren.makani.map.mode.SetMapModeEvent
import com.syriren.presentation.Presenter
import com.syriren.utils.android.getLayoutInflater
import com.syriren.utils.coroutines.collectAsync
import com.syriren.utils.presentation.sharedPresenter
import javax.inject.Provider

/**
 * Button to select the map mode.
 *
 */
@SuppressLint("ViewConstructor")
class MapModeButton
@InflationInject
constructor(
    @Inflated context: Context,
    @Inflated attrs: AttributeSet?,
    presenterProvider: Provider<Presenter<*, *>>
) : MaterialButton(context, attrs) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /** Presenter that handles the logic for the button. */
    internal val presenterLazy = sharedPresenter { presenterProvider.get() as MapModePresenter }

    /** The binding of the bottom sheet view. */
    private val binding = MapModeBottomSheetBinding.inflate(context.getLayoutInflater())

    /** The bottom sheet dialog holding the map mode options. */
    private val bottomSheetDialog = BottomSheetDialog(context, R.style.MapModeBottomSheetTheme).apply {
        binding.close.setOnClickListener { dismiss() }
        binding.toggleGroup.addOnButtonCheckedListener(MapModeButtonCheckedListener(this@MapModeButton))
        // The sheet's content is the binding root inflated above, so the close button and the
        // toggle group live inside this dialog.
        setContentView(binding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Collection starts on attach, not at construction, and this is where presenterLazy.value
        // first needs the presenter.
        presenterLazy.value.models.collectAsync(viewScope) { model: MapModeUiModel ->
            val id: Int = when (model.mode) {
                // This when has no else branch, so adding a new MapMode value stops compilation
                // here until that value gets a toggle id.
                MapMode.Default -> R.id.default_mode
                MapMode.Satellite -> R.id.satellite_mode
            }

            // check is called only when the id differs, so a repeated model leaves the current
            // selection alone.
            if (binding.toggleGroup.checkedButtonId != id) binding.toggleGroup.check(id)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        icon = AppCompatResources.getDrawable(context, R.drawable.ic_map_mode_24dp)
        // The dialog is built once for each button and shown again on every click.
        setOnClickListener { bottomSheetDialog.show() }
        val screen = AnalyticsScreen.SelectMapMode
        // Show and dismiss share one screen value, so both events are reported for SelectMapMode.
        bottomSheetDialog.setOnShowListener(ScreenShowListener(screen))
        bottomSheetDialog.setOnDismissListener(ScreenDismissListener(screen))
    }

    /** Sends the map mode of the toggle button [checkedId] to the presenter. */
    internal suspend fun showBottomSheetSelection(checkedId: Int) {
        // Any id other than the two mode buttons returns early and sends no event.
        val mode = when (checkedId) {
            R.id.default_mode -> MapMode.Default
            R.id.satellite_mode -> MapMode.Satellite
            else -> return
        }
        presenterLazy.value.sendEvents(SetMapModeEvent(mode))
    }
}
