/*
 * Sealed supertype that bounds the events each reset password use case handles.
 */
package com.syriren.resetpassword

sealed interface ResetPasswordEvent
