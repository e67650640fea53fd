/*
 * Supplies an empty Set of okhttp Interceptor objects, so anything injecting this binding receives
 * no extra interceptors.
 */
package com.syriren.makani.integration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import kotlin.collections.EmptySet;

import okhttp3.Interceptor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideEmptyInterceptorsFactory implements Factory<Set<Interceptor>> {
  @Override
  public Set<Interceptor> get() {
    // The shared Kotlin EmptySet is read-only. Any attempt to add to the returned set throws
    // instead of changing the shared instance.
    return EmptySet.INSTANCE;
  }

  public static IntegrationModule_Companion_ProvideEmptyInterceptorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideEmptyInterceptorsFactory INSTANCE = new IntegrationModule_Companion_ProvideEmptyInterceptorsFactory();
  }
}
