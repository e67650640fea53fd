package com.syriren.makani.workscheduler;

public final class BuildConfig {
}
