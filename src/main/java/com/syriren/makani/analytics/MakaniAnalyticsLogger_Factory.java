package com.syriren.makani.analytics;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

@DaggerGenerated
public final class MakaniAnalyticsLogger_Factory implements Factory<MakaniAnalyticsLogger> {
  @Override
  public MakaniAnalyticsLogger get() {
    Lazy lazy = DoubleCheck.a(null);
    return new MakaniAnalyticsLogger(lazy);
  }
}
