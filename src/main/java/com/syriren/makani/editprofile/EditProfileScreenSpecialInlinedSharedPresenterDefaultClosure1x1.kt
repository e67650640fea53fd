/*
 * Supplies an EditProfilePresenter by calling the injected provider's get() each time it is
 * invoked.
 */
package com.syriren.makani.editprofile

import com.syriren.profile.edit.presenter.EditProfilePresenter
import javax.inject.Provider

class EditProfileScreenSpecialInlinedSharedPresenterDefaultClosure1x1(
  private val presenterProvider: Provider<EditProfilePresenter>
) : () -> EditProfilePresenter {
  override fun invoke(): EditProfilePresenter {
    return presenterProvider.get()
  }
}
