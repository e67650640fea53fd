/*
 * Injects nothing into MainActivity: injectMembers has an empty body, leaving the given instance
 * unchanged.
 */
package com.syriren.makani;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    @Override
    public void injectMembers(MainActivity instance) {
    }
}
