/*
 * Exposes the kotlinx coroutines IO dispatcher as the CoroutineDispatcher binding, with a null
 * check on the result.
 */
package com.syriren.makani.integration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntegrationModule_Companion_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    // If the dispatcher is null, this fails at once with a NullPointerException carrying the
    // message, rather than letting null enter the graph. Dispatchers.getIO is the accessor Java
    // code sees for Kotlin's Dispatchers.IO property.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static IntegrationModule_Companion_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final IntegrationModule_Companion_ProvideIoDispatcherFactory INSTANCE = new IntegrationModule_Companion_ProvideIoDispatcherFactory();
  }
}
