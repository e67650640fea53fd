/*
 * A singleton event, and each one sent to HomeMapPresenter triggers a fresh source fetch.
 */
package com.syriren.makani.map.home

object GetMapSource
