/*
 * Lets an implementing type give callers its Retainer instance.
 */
package com.syriren.retainer

public interface HasRetainer {
    public fun retainer(): Retainer
}
