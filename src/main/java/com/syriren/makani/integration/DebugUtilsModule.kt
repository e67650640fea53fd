/*
 * Dagger module with no bindings, so installing it adds nothing to the graph.
 */
package com.syriren.makani.integration

import dagger.Module

@Module
class DebugUtilsModule {}
