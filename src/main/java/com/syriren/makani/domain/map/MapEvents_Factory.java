/*
 * Supplies new MapEvents objects, which need no dependencies.
 */
package com.syriren.makani.domain.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MapEvents_Factory implements Factory<MapEvents> {
  @Override
  public MapEvents get() {
    return new MapEvents();
  }

  public static MapEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so every create() call returns
   * the same factory.
   */
  public static final class InstanceHolder {
    public static final MapEvents_Factory INSTANCE = new MapEvents_Factory();
  }
}
