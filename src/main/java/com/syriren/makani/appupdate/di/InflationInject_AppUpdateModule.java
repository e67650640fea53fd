/*
 * Empty Dagger module with no bindings.
 */
package com.syriren.makani.appupdate.di;

@dagger.Module
public abstract class InflationInject_AppUpdateModule {
}
