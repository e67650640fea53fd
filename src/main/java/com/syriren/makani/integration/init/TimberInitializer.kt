/*
 * Adds every injected Tree to Logger's planted trees. It then rebuilds Logger.forest from them.
 */
package com.syriren.makani.integration.init

import android.app.Application
import com.syriren.logger.Logger
import com.syriren.logger.Tree
import com.syriren.makani.MakaniApplication
import javax.inject.Inject

class TimberInitializer @Inject constructor(
    private val trees: Set<@JvmSuppressWildcards Tree>
) : MakaniApplication.Initializer {

    override fun initialize(application: Application) {
        Logger.plantedTrees.addAll(trees)
        // toTypedArray makes a copy, so forest reflects plantedTrees only as of this call.
        Logger.forest = Logger.plantedTrees.toTypedArray()
    }

    override fun getPriority() = 2
}
