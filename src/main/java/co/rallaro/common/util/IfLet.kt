/*
 * Runs a block only when every argument is non-null, passing the values as a Pair or a Triple.
 */
package co.rallaro.common.util

import kotlin.Pair
import kotlin.Triple

/**
 * Returns Unit when the block ran and null when any argument was null.
 */
inline fun <T, R> ifLet(element1: T?, element2: R?, block: (Pair<T, R>) -> Unit): Any? =
  if (element1 != null && element2 != null) {
    block(Pair(element1, element2))
  } else {
    null
  }

inline fun <T, R, Z> ifLet(element1: T?, element2: R?, element3: Z?, block: (Triple<T, R, Z>) -> Unit): Any? =
  if (element1 != null && element2 != null && element3 != null) {
    block(Triple(element1, element2, element3))
  } else {
    null
  }
