/*
 * Declares a Dagger module marked for inflation injection, holding a nested abstract bindings
 * module.
 */
package com.syriren.makani.map.di

import app.cash.inject.inflation.InflationModule
import dagger.Module

@InflationModule
@Module
class MapModule {

    @Module
    abstract class Bindings

}
