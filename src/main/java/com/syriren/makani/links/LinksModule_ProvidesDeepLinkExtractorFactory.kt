/*
 * Adapts a Context provider into a Factory for DeepLinkExtractor and delegates construction to
 * LinksModule.
 */
package com.syriren.makani.links

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

@DaggerGenerated
class LinksModule_ProvidesDeepLinkExtractorFactory(
    private val contextProvider: Provider<Context>,
) : Factory<DeepLinkExtractor> {

    override fun get(): DeepLinkExtractor {
        // The Context is fetched on every get, and each call builds a fresh extractor.
        return providesDeepLinkExtractor(contextProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            contextProvider: Provider<Context>,
        ): LinksModule_ProvidesDeepLinkExtractorFactory {
            return LinksModule_ProvidesDeepLinkExtractorFactory(contextProvider)
        }

        @JvmStatic
        fun providesDeepLinkExtractor(context: Context): DeepLinkExtractor {
            // Throws if the module method returns null, rather than passing null into the graph.
            return Preconditions.checkNotNullFromProvides(LinksModule.providesDeepLinkExtractor(context))
        }
    }
}
