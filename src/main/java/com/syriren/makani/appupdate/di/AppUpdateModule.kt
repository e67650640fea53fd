/*
 * Empty Dagger module marked as an inflation-injection module; declares no bindings.
 */
package com.syriren.makani.appupdate.di

import app.cash.inject.inflation.InflationModule
import dagger.Module

@InflationModule
@Module
class AppUpdateModule
