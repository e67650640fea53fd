package com.syriren.makani;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

}
