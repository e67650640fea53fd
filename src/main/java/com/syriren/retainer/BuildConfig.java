package com.syriren.retainer;

public final class BuildConfig {
}
