/*
 * Dagger-generated factory that builds a MapboxClient from a base HttpUrl, a token string and a
 * MapboxService.
 */
package com.syriren.makani.network.service.mapbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.HttpUrl;

@DaggerGenerated
public final class MapboxClient_Factory implements Factory<MapboxClient> {
  public final Provider<HttpUrl> urlProvider;

  public final Provider<String> tokenProvider;

  public final Provider<MapboxService> serviceProvider;

  public MapboxClient_Factory(
      Provider<HttpUrl> urlProvider,
      Provider<String> tokenProvider,
      Provider<MapboxService> serviceProvider) {
    this.urlProvider = urlProvider;
    this.tokenProvider = tokenProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MapboxClient get() {
    // All three providers are resolved on each call, so each client gets the values current at
    // that moment.
    return new MapboxClient(urlProvider.get(), tokenProvider.get(), serviceProvider.get());
  }
}
