package com.syriren.makani.integration.init

import dagger.Module

/**
 * Empty Dagger module whose companion object declares nothing here.
 */
@Module
abstract class InitModule {
    companion object
}
