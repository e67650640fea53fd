/*
 * Provides an empty Set of NetworkInterceptor objects for this binding, using the shared Kotlin
 * EmptySet.
 */
package com.syriren.makani.integration;

import com.syriren.makani.network.service.NetworkInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import kotlin.collections.EmptySet;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideEmptyMakaniNetworkInterceptorsFactory implements Factory<Set<NetworkInterceptor>> {
  @Override
  public Set<NetworkInterceptor> get() {
    // The untyped EmptySet is returned as Set<NetworkInterceptor>. Because it holds no elements, a
    // caller iterating it never meets an element of the wrong type.
    return EmptySet.INSTANCE;
  }

  public static IntegrationModule_Companion_ProvideEmptyMakaniNetworkInterceptorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideEmptyMakaniNetworkInterceptorsFactory INSTANCE = new IntegrationModule_Companion_ProvideEmptyMakaniNetworkInterceptorsFactory();
  }
}
