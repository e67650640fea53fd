package com.syriren.makani.map.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BaseInteractor_Factory implements Factory<BaseInteractor> {
  @Override
  public BaseInteractor get() {
    throw null;
  }
}
