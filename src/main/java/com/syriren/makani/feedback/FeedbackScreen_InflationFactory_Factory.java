package com.syriren.makani.feedback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackScreen_InflationFactory_Factory implements Factory<FeedbackScreen_InflationFactory> {
  @Override
  public FeedbackScreen_InflationFactory get() {
    return new FeedbackScreen_InflationFactory(null, null);
  }
}
