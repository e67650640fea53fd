/*
 * Declares MapConfiguration as a class with no parameters or members.
 */
package com.syriren.makani.map

class MapConfiguration
