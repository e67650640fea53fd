/*
 * Extends the map SDK's attribution dialog with an extra first entry that opens an open-source
 * licenses screen. showAttributionDialog prepends that entry's title, so every index the dialog
 * reports is one higher than the SDK expects. onClick handles index 0 itself and shifts every
 * other index down by one before delegating to the SDK.
 */
package com.syriren.makani.map.internal

import android.content.Context
import android.content.DialogInterface
import com.syriren.makani.common.context.resolveColor
import com.syriren.utils.android.isNightMode
import com.mapbox.mapboxsdk.maps.AttributionDialogManager
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.util.Colors

internal class MakaniAttributionDialogManager(
    private val context: Context,
    mapboxMap: MapboxMap
) : AttributionDialogManager(
    context,
    mapboxMap
) {

    override fun showAttributionDialog(attributionTitles: Array<String>) {
        // The telemetry-link string is used as the title of the added first row.
        super.showAttributionDialog(arrayOf(context.getString(R.string.mapbox_mapboxTelemetryLink)) + attributionTitles)
    }

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // E.g. a tap on index 2 reaches the SDK as index 1, its second attribution title.
        when (i) {
            // Row 0 is the added entry: it builds and starts the licenses activity, themed by
            // night mode and the primary color attribute.
            0 -> {
                LibsBuilder().apply {
                    this.activityTitle = context.getString(R.string.app_name)
                    this.aboutShowIcon = false
                    // The listed identifiers are kept off the screen, while internalLibraries
                    // below adds the entries in LIBRARY_NAMES.
                    this.excludeLibraries = arrayOf("fastadapter", "AndroidIconics")
                    this.aboutShowVersionName = false
                    this.aboutShowVersionCode = true
                    // Passes a copy, so the shared companion array itself is never handed out.
                    this.internalLibraries = LIBRARY_NAMES.copyOf()
                    this.activityStyle =
                        if (context.isNightMode()) Libs.ActivityStyle.DARK else Libs.ActivityStyle.LIGHT
                    this.activityColor = Colors(
                        context.resolveColor(R.attr.colorPrimary),
                        context.resolveColor(R.attr.colorPrimary)
                    )
                }.start(context)
            }
            else -> super.onClick(dialogInterface, i - 1)
        }
    }

    companion object {
        /**
         * Identifiers of the libraries listed on the about screen.
         */
        private val LIBRARY_NAMES = arrayOf(
            "Kotlin",
            "AndroidXFragment",
            "AndroidXAppCompat",
            "AndroidXCoreKtx",
            "AndroidXConstraintLayout",
            "AndroidXViewModel",
            "AndroidXRecyclerView",
            "AndroidXViewPager2",
            "MaterialComponents",
            "KotlinxCoroutinesCore",
            "KotlinxCoroutinesAndroid",
            "OkHttp",
            "Moshi",
            "Retrofit",
            "RetrofitMoshiConverter",
            "Dagger2",
            "Dagger2Android",
            "InflationInject",
            "Timber",
            "ThreeTenAndroidBackport",
            "SimpleStack",
            "Coil",
            "SqlDelight",
            "SqlDelightAndroidDriver",
            "SqlDelightCoroutinesExtenstions",
            "Arrow",
            "Corbind",
            "PhotoView",
            "AndroidXDynamicAnimation",
            "LibphonenumberAndroid"
        )
    }
}
