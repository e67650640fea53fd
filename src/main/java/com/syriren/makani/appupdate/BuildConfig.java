package com.syriren.makani.appupdate;

public final class BuildConfig {
}
