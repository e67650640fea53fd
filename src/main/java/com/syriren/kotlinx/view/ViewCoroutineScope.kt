/*
 * Gives each attached View a coroutine scope that is created on first request, kept in the view's
 * tag and run on the main dispatcher. The scope registers itself as the view's attach-state
 * listener. On detach it cancels its job and clears the tag, so a request after re-attaching
 * builds a fresh scope.
 */
package com.syriren.kotlinx.view

import android.view.View
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {
    /**
     * Because the job is a SupervisorJob, a failing child coroutine does not cancel its siblings
     * or the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(view: View) {
        // no-op
    }

    override fun onViewDetachedFromWindow(view: View) {
        coroutineContext.cancel(CancellationException("$view view was detached"))
        view.setTag(R.id.kotlinx_view_coroutine_scope_tag, null)
    }
}

val View.viewScope: CoroutineScope
    get() {
        val scope = getTag(R.id.kotlinx_view_coroutine_scope_tag) as? CoroutineScope
        if (scope != null) {
            return scope
        }
        val newScope = ViewCoroutineScope()
        if (!isAttachedToWindow) {
            throw IllegalStateException("Requested viewScope for not attached view: $this")
        }
        addOnAttachStateChangeListener(newScope)
        setTag(R.id.kotlinx_view_coroutine_scope_tag, newScope)
        return newScope
    }
