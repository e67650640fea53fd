package com.syriren.makani.store.android;

public final class BuildConfig {
}
