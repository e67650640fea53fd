package com.syriren.utils.android;

public final class BuildConfig {
}
