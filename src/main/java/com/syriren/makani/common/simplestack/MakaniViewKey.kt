/*
 * Joins Simple Stack's DefaultViewKey and Parcelable into one key type for screens.
 */
package com.syriren.makani.common.simplestack

import android.os.Parcelable
import com.zhuinden.simplestack.navigator.DefaultViewKey

interface MakaniViewKey : DefaultViewKey, Parcelable
