/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.syriren.makani.compose.moveable

class MoveDefaults {
}
