/*
 * Declares a Dagger module that contributes an injector subcomponent for MainActivity.
 */
package com.syriren.makani.di;

import com.syriren.makani.MainActivity;
import com.syriren.makani.map.interactors.di.MapScope;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class MainActivityModule_ContributeMainActivity {
  /**
   * Scoped with MapScope, so any binding with that scope is kept once per subcomponent instance.
   */
  @MapScope
  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
