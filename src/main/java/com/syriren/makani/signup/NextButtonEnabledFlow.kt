package com.syriren.makani.signup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on upstream values only while the screen's next button is enabled. */
class NextButtonEnabledFlow(
    private val upstream: Flow<Int>,
    private val screen: SignUpPhoneNumberScreen
) : Flow<Int> {

    /**
     * Every collect wraps its collector in a new NextButtonEnabledCollector.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(NextButtonEnabledCollector(collector, screen))
    }
}
