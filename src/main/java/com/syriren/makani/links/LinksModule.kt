/*
 * Provides a new DeepLinkExtractor for each request, using the environment_path string resource as
 * the path prefix it skips.
 */
package com.syriren.makani.links

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
object LinksModule {
    @Provides
    fun providesDeepLinkExtractor(context: Context) =
        DeepLinkExtractor(context.getString(R.string.environment_path))
}
