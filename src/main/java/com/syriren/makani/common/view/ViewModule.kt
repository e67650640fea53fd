/*
 * Dagger module marked for inflation injection, with no bindings of its own.
 */
package com.syriren.makani.common.view

import app.cash.inject.inflation.InflationModule
import dagger.Module

@Module
@InflationModule
class ViewModule
