/*
 * Sets up every activity in the app: each lifecycle callback first runs the superclass and then
 * forwards to lifecycleRegistry, and onDestroy also cancels coroutineScope. onCreate fetches a
 * Retainer from a RetainerViewModel, so retainer() must not be called before onCreate. Permission
 * results and activity results are both passed to Permissions, and activity results also settle
 * pending photo requests in Photo.cache. The window is set to draw behind the system bars, and
 * subclasses can supply their own view inflater factory.
 */
package com.syriren.makani.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.syriren.permissions.Permissions
import com.syriren.retainer.HasRetainer
import com.syriren.retainer.Retainer
import com.syriren.retainer.RetainerViewModel
import com.syriren.utils.android.Photo
import com.syriren.utils.android.isOrBelowLollipopMR1
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base activity that forwards its lifecycle events to [lifecycleRegistry] and provides a [Retainer].
 */
open class BaseActivity : AppCompatActivity(), HasRetainer {
    val lifecycleRegistry = ActivityLifecycleRegistry()
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings, and
     * Dispatchers.Main runs the coroutines on the UI thread.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set in onCreate, so reading it through retainer() any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var retainer: Retainer

    override fun retainer(): Retainer = retainer

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each permission in pendingSettingsPermissions is checked again now and reported to
        // Permissions as if it were a permission result carrying this requestCode.
        Permissions.onRequestPermissionsResult(
            this,
            requestCode,
            Permissions.pendingSettingsPermissions,
            Permissions.pendingSettingsPermissions.map { permission ->
                PermissionChecker.checkSelfPermission(this, permission)
            }.toIntArray()
        )

        // Cleared so a later activity result does not report the same permissions again.
        Permissions.pendingSettingsPermissions = emptyArray()

        // A URI is found only for RESULT_OK: request 301 reads it from the returned intent and 302
        // from Photo.pending. Any other request code or result code gives null.
        val imageUri = when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                301 -> data?.data
                302 -> Photo.pending.value
                else -> null
            }
            else -> null
        }

        // The entry is removed, so each request is settled once. For example, RESULT_CANCELED with
        // request 301 gives a null imageUri, so the entry is cancelled instead of completed.
        Photo.cache.remove(requestCode)?.apply {
            if (imageUri == null) {
                cancel()
            } else {
                complete(imageUri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Comes from the activity's ViewModelStore, so a recreated activity receives the same
        // retainer.
        retainer = ViewModelProvider(viewModelStore, RetainerViewModel.Factory)
            .get(RetainerViewModel::class.java).retainer

        window.decorView.apply {
            // Tell the system that we handle insets in the window ourselves.
            val window = window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // This is new API 30+ solution to handling insets.
                window.setDecorFitsSystemWindows(false)
            } else {
                // To support Android 10 and below
                systemUiVisibility =
                    systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }

            // Only on API 26
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                if (isOrBelowLollipopMR1()) return@apply

                val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.let {
                        WindowInsetsControllerCompat.toWindowInsetsControllerCompat(it)
                    }
                } else {
                    WindowInsetsControllerCompat(window, this)
                }

                // Light system bar appearance with dark icons
                controller?.isAppearanceLightStatusBars = true
            }

        }

        // Runs after the retainer and window are set up, so listeners registered in
        // lifecycleRegistry can use both.
        lifecycleRegistry.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The subclass factory gets the first try, and AppCompat's own inflation runs only if
        // there is no factory or it returns null.
        return delegateInflaterFactory
            ?.onCreateView(name, context, attrs) ?:
        super.onCreateView(name, context, attrs)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return delegateInflaterFactory
            ?.onCreateView(parent, name, context, attrs) ?:
        super.onCreateView(parent, name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The registry is notified after the superclass has handled destruction.
        lifecycleRegistry.onDestroy()
        // Cancelling here stops every coroutine launched in this scope when the activity is
        // destroyed.
        coroutineScope.cancel()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        lifecycleRegistry.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permissions receives the result before the superclass dispatches it to fragments.
        Permissions.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleRegistry.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.onStart()
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.onStop()
    }

    /**
     * Factory asked first when views are inflated; the default inflation is used when it is null
     * or returns null.
     */
    open val delegateInflaterFactory: LayoutInflater.Factory2?
        get() = null
}
