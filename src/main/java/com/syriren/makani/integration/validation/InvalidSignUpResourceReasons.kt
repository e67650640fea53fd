/*
 * Turns sign-up validation failures into text from string resources, resolved through the injected
 * Context each time a reason is asked for. It mirrors the edit-profile reasons, adding the
 * password checks and dropping the avatar and phone-change ones. Rate-limit messages are built by
 * joining two resource strings with a single space.
 */
package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.user.InvalidSignUpReasons
import io.mehow.threetenbp.DurationFormatter
import javax.inject.Inject
import org.threeten.bp.Duration

class InvalidSignUpResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidSignUpReasons {

    /**
     * Created once per instance and reused by the three formatting methods. Its output for a
     * Duration is passed as the format argument of limit_exceeded or retry_after.
     */
    private val durationFormatter = DurationFormatter.Builder()
        .c(" ")
        .d(" ")
        .a()

    override fun generalReason() = context.getString(
        R.string.sign_up_generic_error,
    )

    override fun firstNameReason() = context.getString(
        R.string.error_first_name_empty, // first name empty error
    )

    override fun lastNameReason() = context.getString(
        R.string.error_last_name_empty, // last name empty error
    )

    override fun phoneNumberBlankReason() = context.getString(
        R.string.error_phone_number_invalid, // phone number invalid error
    )

    override fun phoneNumberInvalidReason() = context.getString(
        R.string.error_phone_number_invalid, // phone number invalid error
    )

    override fun passwordBlankReason() = context.getString(
        R.string.error_password_empty, // password empty error
    )

    override fun passwordInvalidReason() = context.getString(
        R.string.error_password_too_weak, // password too weak error
    )

    override fun passwordTooShortReason() = context.getString(
        R.string.error_password_too_short, // password too short error
    )

    override fun passwordMismatchReason() = context.getString(
        R.string.error_passwords_not_matching, // passwords not matching error
    )

    override fun codeBlankReason() = context.getString(
        R.string.error_verification_code_empty, // verification code empty error
    )

    override fun codeInvalidReason() = context.getString(
        R.string.error_verification_code_invalid, // verification code invalid error
    )

    override fun codeLengthReason() = context.getString(
        R.string.error_verification_code_already_used, // verification code already used error
    )

    override fun codeExpiredReason() = context.getString(
        R.string.error_verification_code_expired, // verification code expired error
    )

    /**
     * Two resources joined by one space, resolved anew on every read.
     */
    override val limitMessage: String get() = buildString {
        append(context.getString(R.string.Retry_later))
        append(" ")
        append(context.getString(R.string.due_to_number_of_attempts))
    }

    /**
     * With count 3, the first argument to limit_exceeded is "3" and the second is the formatter's
     * text for duration. The attempts sentence follows after a space.
     */
    override fun formatLimitExceeded(count: Long, duration: Duration) = buildString {
        append(
            context.getString(
                R.string.limit_exceeded,
                count.toString(),
                durationFormatter.a(duration, context),
            ),
        )
        append(" ")
        append(context.getString(R.string.due_to_number_of_attempts))
    }

    /**
     * Starts like limitMessage but ends with retry_after filled with the formatted waitDuration.
     */
    override fun formatWaitTime(waitDuration: Duration) = buildString {
        append(context.getString(R.string.Retry_later))
        append(" ")
        append(context.getString(R.string.retry_after, durationFormatter.a(waitDuration, context)))
    }

    /**
     * limitDuration goes with count into limit_exceeded, and waitDuration goes into retry_after.
     * The two parameters share a type, so passing them in swapped order compiles but yields the
     * wrong text.
     */
    override fun formatLimitWithWait(count: Long, waitDuration: Duration, limitDuration: Duration) = buildString {
        append(
            context.getString(
                R.string.limit_exceeded,
                count.toString(),
                durationFormatter.a(limitDuration, context),
            ),
        )
        append(" ")
        append(context.getString(R.string.retry_after, durationFormatter.a(waitDuration, context)))
    }
}
