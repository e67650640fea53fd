/*
 * Dagger-generated factory class for OfflineMapProvider; it has no fields and no constructor
 * dependencies.
 */
package com.syriren.makani.offlinemap.infrastructure;

import com.syriren.makani.offlinemap.OfflineMapProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class OfflineMapModule_ProvideOfflineMapProvider$infrastructureFactory implements Factory<OfflineMapProvider> {
  @Override
  public OfflineMapProvider get() {
    throw null;
  }
}
