/*
 * Returns the first group, in the order the indexes are given, whose text is non-empty. Indexes
 * past the group count are skipped, and null means none qualified.
 */
package com.syriren.makani.common.regex

fun MatchResult.getFirstFoundGroup(firstIndex: Int, vararg otherIndexes: Int): String? = sequence {
	yield(firstIndex)
	yieldAll(otherIndexes.iterator())
}
	.map { groupValues.getOrNull(it) }
	.filterNot { it.isNullOrEmpty() }
	.firstOrNull()
