/*
 * Formats instants as day, month and year for a given locale, and reads the current locale from a
 * configuration on any supported API level.
 */
package com.syriren.makani.reviews

import android.content.res.Configuration
import android.os.Build

import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * The zone is taken once when this value is first initialised, so a later change of the device
 * zone is not picked up.
 */
val dateFormatter: DateTimeFormatter = DateTimeFormatter
	.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault())

/**
 * withLocale returns a new formatter, so the shared dateFormatter stays unchanged for each call.
 */
fun Instant.formatDate(locale: Locale): String {
	return dateFormatter
		.withLocale(locale)
		.format(this)
}

fun Configuration.configurationLocale(): Locale {
	// From API 24 the first entry of the locale list is used; on older versions the single legacy
	// locale field is used.
	return if (Build.VERSION.SDK_INT >= 24) {
		locales[0]
	} else {
		this.locale
	}
}
