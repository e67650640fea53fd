/*
 * Marker interface that declares no members, so implementing it adds no behavior.
 */
package com.syriren.makani.common.view

interface PageIndicator
