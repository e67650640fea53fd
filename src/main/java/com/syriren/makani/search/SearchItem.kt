/*
 * One row of the hint list; DiffCallback compares content to decide redraws.
 */
package com.syriren.makani.search

interface SearchItem {
  val content: Any
}
