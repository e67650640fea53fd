/*
 * Dagger factory that builds a new HomeMapPresenter on each get call. Each call pulls a
 * MapSourceRepository from its provider, so whether presenters share a repository depends on how
 * that provider is bound.
 */
package com.syriren.makani.map.home;

import com.syriren.makani.domain.map.MapSourceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeMapPresenter_Factory implements Factory<HomeMapPresenter> {
  public final Provider<MapSourceRepository> repositoryProvider;

  public HomeMapPresenter_Factory(Provider<MapSourceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeMapPresenter get() {
    return new HomeMapPresenter(repositoryProvider.get());
  }
}
