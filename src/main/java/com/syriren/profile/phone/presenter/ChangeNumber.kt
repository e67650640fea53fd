/*
 * ChangeNumber is a singleton EditPhoneNumberEvent with no data, so every use shares one instance.
 */
package com.syriren.profile.phone.presenter

object ChangeNumber: EditPhoneNumberEvent
