/*
 * Supplies primary and fallback locale lists, each of which holds at least one locale.
 */
package com.syriren.makani.common

import arrow.core.NonEmptyList
import java.util.Locale

interface LocaleProvider
{
	val primaryLocales: NonEmptyList<Locale>
	val fallbackLocales: NonEmptyList<Locale>
}
