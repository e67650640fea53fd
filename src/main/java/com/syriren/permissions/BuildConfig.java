package com.syriren.permissions;

public final class BuildConfig {
}
