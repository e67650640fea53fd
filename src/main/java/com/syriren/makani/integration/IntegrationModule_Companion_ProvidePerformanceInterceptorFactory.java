/*
 * Supplies the NetworkInterceptor binding with a new PerformanceMonitoringInterceptor each time
 * get runs.
 */
package com.syriren.makani.integration;

import com.syriren.makani.analytics.PerformanceMonitoringInterceptor;
import com.syriren.makani.network.service.NetworkInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvidePerformanceInterceptorFactory implements Factory<NetworkInterceptor> {
  @Override
  public NetworkInterceptor get() {
    // Because a new object is built on every call, two consumers of this binding receive separate
    // interceptors unless the graph scopes the binding.
    return new PerformanceMonitoringInterceptor();
  }

  public static IntegrationModule_Companion_ProvidePerformanceInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Holds the one factory object that create hands out.
  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvidePerformanceInterceptorFactory INSTANCE = new IntegrationModule_Companion_ProvidePerformanceInterceptorFactory();
  }
}
