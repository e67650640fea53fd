/*
 * Reports a view's visibility into a coroutine producer on every global layout pass, sending true
 * only when the visibility is 0 (View.VISIBLE), so INVISIBLE and GONE both send false.
 */
package com.syriren.makani.common.view;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.channels.ProducerScope;

public final class GlobalLayoutVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProducerScope scope;
    public final View view;

    public GlobalLayoutVisibilityListener(ProducerScope scope, View view) {
        this.scope = scope;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.scope.offer(this.view.getVisibility() == 0);
    }
}
