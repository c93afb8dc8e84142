/*
 * Calls the error callback once per emitted value, ignoring the integer itself.
 */
package miniplayer

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEventCollector(private val onError: suspend () -> Unit) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    onError()
  }
}
