/*
 * Singleton SearchHint with no properties, so every use shares one instance.
 */
package com.syriren.makani.network.service.place

object UnknownHint : SearchHint
