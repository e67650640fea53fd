package com.syriren.utils.presentation;

public final class BuildConfig {
}
