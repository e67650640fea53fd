/*
 * Reports the device's locale preferences from the context's current configuration, reading them
 * again on each property access. primaryLocales keeps every configured locale in order.
 * fallbackLocales keeps only those whose language is in supportedLanguages, and falls back to
 * Locale.US when none match. Before Android N, the configuration exposes only a single locale.
 */
package com.syriren.makani.integration

import android.content.Context
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import arrow.core.NonEmptyList
import arrow.core.nonEmptyListOf

import com.syriren.makani.common.LocaleProvider

import java.util.Locale

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class SystemLocaleProvider @Inject constructor(
    val context: Context
) : LocaleProvider {

    override val primaryLocales: NonEmptyList<Locale>
        get() = NonEmptyList.fromListUnsafe(mutableListOf<Locale>().also { list ->
            context.resources.configuration.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    for (i in 0 until this.locales.size()) {
                        list += this.locales[i]
                    }
                } else {
                    list += this.locale
                }
            }
        })

    override val fallbackLocales: NonEmptyList<Locale>
        get() {
            val list = mutableListOf<Locale>()
            context.resources.configuration.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    for (i in 0 until this.locales.size()) {
                        // Unsupported locales are skipped and the order is kept. For example,
                        // [fr-FR, ar-EG, en-GB] becomes [ar-EG, en-GB].
                        list += this.locales[i].takeIf { supportedLanguages.contains(it.language.lowercase()) } ?: continue
                    }
                } else {
                    this.locale.takeIf { supportedLanguages.contains(it.language.lowercase()) }?.let { list += it }
                }
            }
            // For example, a device set only to de-DE has no supported language, so it gets
            // [en-US].
            return NonEmptyList.fromList(list).fold(
                ifEmpty = { nonEmptyListOf(Locale.US) },
                ifSome = { it }
            )
        }

    /**
     * These are lowercase language codes, compared against each Locale's language after
     * lowercasing it.
     */
    val supportedLanguages = listOf("en", "ar")
}
