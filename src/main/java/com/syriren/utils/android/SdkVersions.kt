package com.syriren.utils.android

import android.os.Build

/** Whether the device runs Android 5.1 (API 22) or older. */
fun isOrBelowLollipopMR1(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
