package com.syriren.makani.config;

public final class BuildConfig {
}
