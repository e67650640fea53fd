/*
 * Empty Dagger module: it declares no bindings and no included modules.
 */
package com.syriren.makani.common.view;

@dagger.Module
public abstract class InflationInject_ViewModule {
}
