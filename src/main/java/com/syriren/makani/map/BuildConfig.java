package com.syriren.makani.map;

public final class BuildConfig {}
