package com.syriren.sqlite.extensions;

public final class R {
}
