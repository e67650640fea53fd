/*
 * Initializes ThreeTenABP with the application context and reports initializer priority 3.
 */
package com.syriren.makani.integration.init

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.syriren.makani.MakaniApplication

object ThreeTenAbpInitializer : MakaniApplication.Initializer {

    override fun initialize(application: Application) {
        AndroidThreeTen.init(application)
    }

    override fun getPriority(): Int = 3
}
