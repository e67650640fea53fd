/*
 * Returns a copied list with one slot replaced and leaves the receiver unchanged; an out-of-range
 * index throws.
 */
@file:JvmName("ListUtilsKt")

package com.syriren.makani.common

fun <T : Any?> List<T>.replaceItem(index: Int, item: T): List<T> = this.toMutableList().also {
    it[index] = item
}
