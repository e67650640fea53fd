package com.syriren.makani.common;

public final class BuildConfig {
}
