/*
 * Data-free singleton event; HomePresenterUseCasesClosure8 lets only this type through to
 * MapEventUseCase.
 */
package com.syriren.makani.home.presenter

object RemoveHome : HomeMapEvent
