package gesture

import c2.j0_2

import e0.i0_2
import e0.r_2

/**
 * Calls [onInteraction] for each gesture reported by the pointer input.
 */
suspend fun j0_2.detectInteraction(onInteraction: () -> Unit) {
  r_2.c(this) {
    i0_2.e(this, false)
    // Runs after each i0_2.e call, so once per reported gesture.
    onInteraction()
  }
}
