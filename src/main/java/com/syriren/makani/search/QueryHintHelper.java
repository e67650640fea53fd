/*
 * Static helpers over a QueryHint. describeHint joins name and key with a pipe, so name cafe and
 * key amenity give cafe|amenity.
 */
package com.syriren.makani.search;

import org.jetbrains.annotations.NotNull;

public abstract class QueryHintHelper {

    @NotNull
    public static final String describeHint(QueryHint hint) {
        return hint.getName() + "|" + hint.getKey();
    }

    public static final Object hintValue(QueryHint hint) {
        return hint.getValue();
    }

}
