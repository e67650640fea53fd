/*
 * Dagger factory that provides the ActivityLifecycleRegistry owned by the current MainActivity,
 * fetched from the activity provider on each get().
 */
package com.syriren.makani.di

import com.syriren.makani.MainActivity
import com.syriren.makani.common.activity.BaseActivity
import com.syriren.utils.android.lifecycle.ActivityLifecycleRegistry
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

@DaggerGenerated
class MainActivityModule_ActivityGraph_ProvideActivityLifecycleRegistryFactory(
    val activityProvider: Provider<*>
) : Factory<ActivityLifecycleRegistry> {
    override fun get(): ActivityLifecycleRegistry {
        // The cast throws if the provider yields anything but a MainActivity.
        val activity: BaseActivity = activityProvider.get() as MainActivity
        // A null registry fails here with this message.
        return Objects.requireNonNull(activity.lifecycleRegistry,
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
