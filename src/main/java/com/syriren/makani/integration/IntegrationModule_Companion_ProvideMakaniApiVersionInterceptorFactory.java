/*
 * Provides an okhttp Interceptor implemented by ApiVersionInterceptor, through a shared factory
 * that needs no dependencies.
 */
package com.syriren.makani.integration;

import com.syriren.makani.network.service.ApiVersionInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import okhttp3.Interceptor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideMakaniApiVersionInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    // Passes the long value 1 to the interceptor. Each get call creates a separate interceptor
    // object.
    return new ApiVersionInterceptor(1L);
  }

  public static IntegrationModule_Companion_ProvideMakaniApiVersionInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideMakaniApiVersionInterceptorFactory INSTANCE = new IntegrationModule_Companion_ProvideMakaniApiVersionInterceptorFactory();
  }
}
