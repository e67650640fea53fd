/*
 * Carries no data; its arrival alone asks for a sign-out.
 */
package com.syriren.settings.presenter

public class SignOutEvent
