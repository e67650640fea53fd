package com.syriren.makani.common.simplestack;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.StateChange;

import kotlinx.coroutines.channels.ProducerScope;

public final class BackstackChangeForwarder implements Backstack.CompletionListener {
    public final ProducerScope scope;

    public BackstackChangeForwarder(ProducerScope scope) {
        this.scope = scope;
    }

    @Override
    public final void stateChangeCompleted(StateChange stateChange) {
        this.scope.D(stateChange.d());
    }
}
