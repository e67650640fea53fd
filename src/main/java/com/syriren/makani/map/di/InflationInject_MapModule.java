/*
 * Declares an abstract Dagger module with no bindings of its own.
 */
package com.syriren.makani.map.di;

import dagger.Module;

@Module
public abstract class InflationInject_MapModule {
}
