// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.syriren.profile.contact.phone.presenter

import com.syriren.makani.domain.LoadingState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableJob

/**
 * Validates the phone number of the current model: an invalid number is shown and loading stops,
 * a valid one moves the model to the pending state. Completes [job] afterwards.
 */
internal class EditContactPhoneNumberPresenterValidatePhoneInlinedEmitAndJoinClosure(
        private val job: CompletableJob,
        completion: Continuation<Any?>?,
        private val presenter: EditContactPhoneNumberPresenter
) : Function2<EditContactPhoneNumberUiModel, Continuation<in EditContactPhoneNumberUiModel>, Any?>, SuspendLambda(2, completion) {

    private lateinit var uiModel: EditContactPhoneNumberUiModel

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val phoneNumber = presenter.profileValidator.phoneNumberValidator.validate(uiModel.phoneNumber.value)
        return if (phoneNumber.isInvalid) {
            uiModel.copy(
                    phoneNumber = phoneNumber,
                    loadingState = LoadingState.Idle
            )
        } else {
            uiModel.copy(
                    loadingState = LoadingState.Pending
            )
        }.also { job.complete() }
    }

    override fun invoke(
            value: EditContactPhoneNumberUiModel,
            completion: Continuation<in EditContactPhoneNumberUiModel>
    ): Any? {
        @Suppress("UNCHECKED_CAST")
        val lambda = EditContactPhoneNumberPresenterValidatePhoneInlinedEmitAndJoinClosure(job, completion as Continuation<Any?>, presenter)
        lambda.uiModel = value
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = EditContactPhoneNumberPresenterValidatePhoneInlinedEmitAndJoinClosure(job, completion as Continuation<Any?>, presenter)
        lambda.uiModel = value as EditContactPhoneNumberUiModel
        return lambda
    }
}
