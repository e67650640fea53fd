/*
 * Provides an okhttp Interceptor implemented by UserAgentInterceptor, built from fixed app details
 * and the platform API level of the device.
 */
package com.syriren.makani.integration;

import android.os.Build;

import com.syriren.makani.domain.configuration.AppVersion;
import com.syriren.makani.network.service.UserAgentInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import okhttp3.Interceptor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideMakaniUserAgentInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    // The version string, the number and the package name are literals in the code. Only
    // Build.VERSION.SDK_INT is read from the running device, and it is read on each get.
    return new UserAgentInterceptor(new AppVersion("1.13.2-c4c0a4aa"), 841, "com.syriren.makani",
        Build.VERSION.SDK_INT);
  }

  public static IntegrationModule_Companion_ProvideMakaniUserAgentInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideMakaniUserAgentInterceptorFactory INSTANCE = new IntegrationModule_Companion_ProvideMakaniUserAgentInterceptorFactory();
  }
}
