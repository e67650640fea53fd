/*
 * Static helper that maps an OfflineHintMode to an int code.
 */
package com.syriren.makani.main;

public abstract class OfflineHintModes {

  public static int toHintModeCode(OfflineHintMode hintMode) {
    return 0;
  }
}
