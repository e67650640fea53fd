/*
 * Dagger Factory binding through which MapServerFactory is requested via get.
 */
package com.syriren.makani.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MapServerFactory_Factory implements Factory<MapServerFactory> {
  @Override
  public MapServerFactory get() {
    throw null;
  }
}
