package com.syriren.makani.map.route;

/**
 * Declares no fields or methods; the class body is empty.
 */
public class RouteConstants {
}
