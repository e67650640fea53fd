package com.syriren.makani.workscheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AndroidWorkScheduler_Factory implements Factory<AndroidWorkScheduler> {
  @Override
  public AndroidWorkScheduler get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
