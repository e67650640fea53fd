package com.syriren.makani.links;

public final class BuildConfig {
}
