/*
 * A bare InvalidReasons implementation that declares nothing of its own and has no @Inject
 * constructor.
 */
package com.syriren.makani.integration.validation

import com.syriren.makani.domain.user.InvalidReasons

class InvalidGenericReasons : InvalidReasons
