package com.syriren.makani.discovery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class ComposeRestartHelper {

    public static ScopeUpdateScope endRestartGroupScope(Composer composer) {
        composer.K();
        composer.K();
        composer.L();
        composer.K();
        composer.K();
        return composer.v();
    }
}
