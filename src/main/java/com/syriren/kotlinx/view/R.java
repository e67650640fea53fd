package com.syriren.kotlinx.view;

public final class R {
    public static final class string {
    }
}
