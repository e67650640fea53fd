/*
 * Turns off Ruler's debug mode and installs a global formatting driver. The driver localizes
 * through the application context and formats with ICU.
 */
package com.syriren.makani.integration.init

import android.app.Application
import com.syriren.makani.MakaniApplication
import io.mehow.ruler.Ruler
import io.mehow.ruler.format.ContextTranslator
import io.mehow.ruler.format.FormattingDriver
import io.mehow.ruler.format.IcuFormatter

object RulerInitializer : MakaniApplication.Initializer {

    override fun initialize(application: Application) {
        Ruler.debug = false
        Ruler.driver = FormattingDriver.builder
            .localizedBy(ContextTranslator(context = application))
            .formattedBy(IcuFormatter)
            .build()
    }
}
