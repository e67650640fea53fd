/*
 * Renders MyReview inside a restartable group, using a fixed sample review and a no-op delete
 * callback. When the composer returns an update scope, a new instance carrying the same flags is
 * registered with it, so a recomposition can run this body again.
 */
package com.syriren.makani.myreview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import com.syriren.makani.domain.pin.PoiId;
import com.syriren.makani.domain.review.Review;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.Instant;

/** Restartable body of the review preview. */
final class MyReviewMyReviewPreviewClosure2 implements Function2<Composer, Integer, Unit> {
    /**
     * Change flags kept for the next restart of this body.
     */
    public final int changed;

    public MyReviewMyReviewPreviewClosure2(int changed) {
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedFlags) {
        // ORing in 1 means the flags handed to the restarted instance always have the lowest bit
        // set.
        int flags = changed | 1;
        Composer restartComposer = composer.startRestartGroup(1514642468);
        if (flags == 0 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            PoiId poiId = new PoiId("0");
            Instant instant = Instant.now();
            // The sample has rating 4.0, the current instant as its time, and null for its last
            // two fields.
            MyReviewKt.MyReview(new Review("0", poiId, 4.0, "test", instant, "User Name", null, null),
                    () -> Unit.INSTANCE, restartComposer, 8);
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        // A null scope means no restart lambda is registered.
        if (scope != null) {
            scope.updateScope(new MyReviewMyReviewPreviewClosure2(flags));
        }
        return Unit.INSTANCE;
    }
}
