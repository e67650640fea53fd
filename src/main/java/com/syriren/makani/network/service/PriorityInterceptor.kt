/*
 * Application interceptor carrying a priority, which sortInterceptors uses to order the
 * application list.
 */
package com.syriren.makani.network.service

import okhttp3.Interceptor

interface PriorityInterceptor : Interceptor {
  val priority: Long
}
