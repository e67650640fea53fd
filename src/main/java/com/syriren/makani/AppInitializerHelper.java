package com.syriren.makani;

/**
 * Abstract so it cannot be instantiated directly; it only holds a static helper.
 */
public abstract class AppInitializerHelper {

    // Every initializer is reported with priority 0
    public static int getPriority(MakaniApplication.Initializer initializer) {
        return 0;
    }
}
