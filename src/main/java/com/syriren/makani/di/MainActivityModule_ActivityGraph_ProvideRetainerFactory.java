/*
 * Implements Dagger's Factory contract for Retainer; its get() takes no providers and keeps no
 * state.
 */
package com.syriren.makani.di;

import com.syriren.retainer.Retainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MainActivityModule_ActivityGraph_ProvideRetainerFactory implements Factory<Retainer> {
  @Override
  public Retainer get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
