/*
 * Declares an abstract Dagger module that has no bindings or includes of its own.
 */
package com.syriren.makani.di;

@dagger.Module
public abstract class InflationInject_ScreenModule {
}
