package com.syriren.makani.common.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.syriren.makani.R
import com.syriren.makani.common.resumeIfActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Makes the view visible and springs its [alpha value][DynamicAnimation.ALPHA] to 1 or 0 if made
 * visible or invisible respectively. When hiding, the view is set to [View.GONE] once the
 * animation ends.
 *
 * @param isVisible the target visibility of the view
 * @param springBuilder the builder for the spring
 */
fun View.animateVisibility(
    isVisible: Boolean,
    springBuilder: (SpringForce) -> Unit = AnimateVisibilitySpring
) {
    val targetAlpha = if (isVisible) 1f else 0f
    // Both alpha and visibility must already match. A VISIBLE view at alpha 0 that is being hidden
    // still has to end GONE.
    if (alpha == targetAlpha && (visibility == View.VISIBLE) == isVisible) {
        // Already at desired state.
        return
    }

    // The spring is cached per view, so repeated calls retarget one animation, and springBuilder
    // applies only when it is first created.
    val animatable = spring(DynamicAnimation.ALPHA, springBuilder = springBuilder)
    // The view is made visible before animating, so a fade-in can be seen and an interrupted
    // fade-out stays on screen until it ends.
    visibility = View.VISIBLE
    // AnimationEndAction ignores the canceled flag, so a hide that is canceled still ends GONE.
    val endAction = { if (!isVisible) visibility = View.GONE }
    // Replace the end listener registered by an earlier call
    val previousListener =
        getTag(R.id.__spring_force_tag_VISIBILITY_END__) as DynamicAnimation.OnAnimationEndListener?
    animatable.removeEndListener(previousListener)
    // The listener is kept in a tag so the next call can remove it. Otherwise a show that follows
    // a hide would also run the hide's GONE action.
    val endListener = AnimationEndAction(endAction)
    setTag(R.id.__spring_force_tag_VISIBILITY_END__, endListener)
    animatable.addEndListener(endListener)
    // This starts the spring if it is idle, or changes its target while it is running.
    animatable.animateToFinalPosition(targetAlpha)
}

/**
 * Resumes at once if the view is laid out with no layout pending, and otherwise on the next layout
 * pass.
 */
@UiThread
suspend fun View.awaitLayout() = suspendCancellableCoroutine<Unit> { cont ->
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
        cont.resumeIfActive(Unit)
    } else {
        // Not yet laid out or layout requested, listen
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself on its first callback, so the coroutine is resumed
                // once.
                view.removeOnLayoutChangeListener(this)
                cont.resumeIfActive(Unit)
            }
        })
    }
}

fun View.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the soft keyboard and clears the focus of the focused descendant, if any. */
fun View.closeKeyboard() {
    hideKeyboard()
    // findFocus searches this view and its descendants, and nothing is cleared if none of them has
    // focus.
    findFocus()?.clearFocus()
}

/**
 * Calls [block] on this view with the window insets it receives. The insets are passed on
 * unconsumed.
 */
fun View.onApplyWindowInsetsCompat(block: View.(WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.block(insets)
        insets
    }
}

fun View.setWindowInsetsListener(block: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
    // Unlike onApplyWindowInsetsCompat, here block decides which insets are passed on.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> block(this, insets) }
}

@UiThread
fun Button.setButtonLoading(isLoading: Boolean) {
    if (isLoading) {
        // Only show loading start drawable if no other compound drawables are set
        var hasOtherDrawables = true
        // hasOtherDrawables stays true only while every compound drawable is null, and the first
        // non-null one stops the loop.
        for (drawable in compoundDrawables) {
            hasOtherDrawables = hasOtherDrawables && drawable == null
            if (!hasOtherDrawables) break
        }
        if (hasOtherDrawables) {
            val loadingDrawable = AnimatedVectorDrawableCompat
                .create(context, R.drawable.circle_progress_indeterminate)
            // This transparent copy sits at the start to balance the spinner at the end, so the
            // text keeps its position.
            val spaceHolderDrawable = AnimatedVectorDrawableCompat
                .create(context, R.drawable.circle_progress_indeterminate)
            spaceHolderDrawable?.alpha = 0
            this.setCompoundDrawablesWithIntrinsicBounds(spaceHolderDrawable, null, loadingDrawable, null)
            loadingDrawable?.start()
        }
    } else {
        // All four compound drawables are cleared, not only the ones set while loading.
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}

/**
 * There is one SpringAnimation per view and property, stored as a view tag. Properties outside the
 * standard set throw IllegalStateException.
 */
internal fun View.spring(
    property: DynamicAnimation.ViewProperty,
    @IdRes tagKey: Int? = null,
    springBuilder: (SpringForce) -> Unit = DefaultSpring
): SpringAnimation {
    // Get tag key based on property.
    val key = when (property) {
        DynamicAnimation.TRANSLATION_X -> R.id.__spring_force_tag_TRANSLATION_X__
        DynamicAnimation.TRANSLATION_Y -> R.id.__spring_force_tag_TRANSLATION_Y__
        DynamicAnimation.TRANSLATION_Z -> R.id.__spring_force_tag_TRANSLATION_Z__
        DynamicAnimation.SCALE_X -> R.id.__spring_force_tag_SCALE_X__
        DynamicAnimation.SCALE_Y -> R.id.__spring_force_tag_SCALE_Y__
        DynamicAnimation.ROTATION -> R.id.__spring_force_tag_ROTATION__
        DynamicAnimation.ROTATION_X -> R.id.__spring_force_tag_ROTATION_X__
        DynamicAnimation.ROTATION_Y -> R.id.__spring_force_tag_ROTATION_Y__
        DynamicAnimation.X -> R.id.__spring_force_tag_X__
        DynamicAnimation.Y -> R.id.__spring_force_tag_Y__
        DynamicAnimation.Z -> R.id.__spring_force_tag_Z__
        DynamicAnimation.ALPHA -> R.id.__spring_force_tag_ALPHA__
        DynamicAnimation.SCROLL_X -> R.id.__spring_force_tag_SCROLL_X__
        DynamicAnimation.SCROLL_Y -> R.id.__spring_force_tag_SCROLL_Y__
        else -> throw IllegalStateException("Property $property requires custom view tag key.")
    }
    return (getTag(key) as? SpringAnimation ?: run {
        val spring = SpringForce().also(springBuilder)
        SpringAnimation(this, property).apply { setSpring(spring) }.also {
            setTag(key, it)
        }
    })
}

/** The spring animating [property] of [view], created with [springBuilder] on first use. */
fun getOrCreateSpring(
    view: View,
    property: DynamicAnimation.ViewProperty,
    springBuilder: (SpringForce) -> Unit = DefaultSpring
): SpringAnimation = view.spring(property, springBuilder = springBuilder)

/**
 * The text of this view, starting with the current one, then on each change. Consecutive equal
 * texts are emitted once.
 *
 * @param skipEmpty whether an empty current text is left out of the start
 */
fun TextView.distinctTextChanges(skipEmpty: Boolean = false): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string.
            trySend(s?.toString().orEmpty())
        }
    }
    val initial = text?.toString().orEmpty()
    // The starting text is sent before the watcher is added. With skipEmpty, only an empty
    // starting text is dropped, not later edits that clear the text.
    if (!skipEmpty || initial.isNotEmpty()) trySend(initial)
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}.conflate().distinctUntilChanged()

/**
 * Only VISIBLE counts as true, so INVISIBLE and GONE both read false. Changes are noticed only on
 * global layout passes.
 */
fun View.visibilityChanges(): Flow<Boolean> = callbackFlow<Boolean> {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // This is null until the first layout, so the first value is always sent.
        private var isVisible: Boolean? = null
        override fun onGlobalLayout() {
            val newValue = visibility == View.VISIBLE
            if (newValue != isVisible) {
                isVisible = newValue
                if (!isClosedForSend) trySend(newValue)
            }
        }
    }

    viewTreeObserver.addOnGlobalLayoutListener(listener)
    awaitClose { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}.conflate()
