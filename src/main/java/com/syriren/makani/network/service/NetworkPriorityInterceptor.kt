/*
 * Network interceptor carrying a priority, which sortInterceptors uses to order the network list.
 */
package com.syriren.makani.network.service

interface NetworkPriorityInterceptor : NetworkInterceptor {
  val priority: Long
}
