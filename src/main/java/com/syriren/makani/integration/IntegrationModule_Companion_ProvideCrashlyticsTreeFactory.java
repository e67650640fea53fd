/*
 * Dagger Factory for the Tree binding. Each get returns a new CrashlyticsTree, and building it
 * needs no dependencies.
 */
package com.syriren.makani.integration;

import com.syriren.logger.Tree;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideCrashlyticsTreeFactory implements Factory<Tree> {
  @Override
  public Tree get() {
    return new CrashlyticsTree();
  }

  public static final class InstanceHolder {
  }
}
