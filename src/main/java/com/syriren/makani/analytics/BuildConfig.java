package com.syriren.makani.analytics;

public final class BuildConfig {
}
