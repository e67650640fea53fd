/*
 * Empty Dagger module that also carries the InflationModule annotation.
 */
package com.syriren.makani.di

import app.cash.inject.inflation.InflationModule
import dagger.Module

@InflationModule
@Module
class ScreenModule
