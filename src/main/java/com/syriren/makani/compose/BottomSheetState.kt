package com.syriren.makani.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * State of a bottom sheet.
 *
 * @param initialValue The initial value of the state.
 * @param animationSpec The default animation that will be used to animate to a new state.
 * @param confirmStateChange Callback invoked to confirm or veto a pending state change.
 */
@OptIn(ExperimentalMaterialApi::class)
@Stable
public class BottomSheetState(
  initialValue: BottomSheetValue,
  animationSpec: AnimationSpec<Float>,
  confirmStateChange: (BottomSheetValue) -> Boolean,
) : SwipeableState<BottomSheetValue>(
  initialValue = initialValue,
  animationSpec = animationSpec,
  confirmStateChange = confirmStateChange,
) {
  @JvmField
  internal val availableValues = mutableStateOf(emptyList<BottomSheetValue>())

  /**
   * This reads the backing state. While the list is empty, animateToAllowed and snap do nothing.
   */
  internal fun getAvailableValues(): List<BottomSheetValue> {
    return availableValues.value
  }

  internal val nestedScrollConnection = object : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
      val delta = available.y
      // An upward scroll (negative y) moves the sheet first while its offset is above zero. Only
      // the amount the sheet takes is reported as consumed.
      return if (delta < 0 && offset.value > 0f) {
        Offset(0f, performDrag(delta))
      } else {
        Offset.Zero
      }
    }

    override fun onPostScroll(
      consumed: Offset,
      available: Offset,
      source: NestedScrollSource
    ): Offset {
      // Only leftover drag scroll moves the sheet. Scroll left over from a fling never drags it.
      return if (source == NestedScrollSource.Drag) {
        Offset(0f, performDrag(available.y))
      } else {
        Offset.Zero
      }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
      // While the sheet is not at offset zero, it settles with this fling and claims all of the
      // velocity, so the child gets none. At zero, the child flings first.
      return if (offset.value > 0f) {
        val velocity = Offset(available.x, available.y).y
        performFling(velocity)
        available
      } else {
        Velocity.Zero
      }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
      // Any leftover velocity always goes to the sheet, and all of it is reported as consumed.
      val velocity = Offset(available.x, available.y).y
      performFling(velocity)
      return available
    }
  }

  /**
   * Animates to [targetValue] if it's in [availableValues], otherwise to the available value
   * for which `targetValue.ordinal - ordinal` is smallest.
   *
   * @param targetValue The target value of the animation
   */
  internal suspend fun animateToAllowed(targetValue: BottomSheetValue) {
    val closestValue = if (targetValue in getAvailableValues()) {
      targetValue
    } else {
      getAvailableValues().minByOrNull {
        targetValue.ordinal - it.ordinal
      }
    }
    closestValue?.let { animateTo(targetValue = it) }
  }

  /**
   * Snaps to [targetValue] if it's in [availableValues], otherwise to the available value
   * for which `targetValue.ordinal - ordinal` is smallest.
   */
  internal suspend fun snap(targetValue: BottomSheetValue) {
    val closestValue = if (targetValue in getAvailableValues()) {
      targetValue
    } else {
      getAvailableValues().minByOrNull {
        targetValue.ordinal - it.ordinal
      }
    }
    closestValue?.let { snapTo(it) }
  }

  /**
   * Only currentValue is saved. A restored state starts with an empty availableValues list.
   */
  public companion object {
    /** Saves the current value; restores a state with [animationSpec] and [confirmStateChange]. */
    public fun Saver(
      animationSpec: AnimationSpec<Float>,
      confirmStateChange: (BottomSheetValue) -> Boolean,
    ): Saver<BottomSheetState, BottomSheetValue> = Saver(
      save = { it.currentValue },
      restore = { BottomSheetState(it, animationSpec, confirmStateChange) },
    )
  }
}
