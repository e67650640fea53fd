package com.syriren.kotlinx.view;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

}
