/*
 * Closed set of events: log text, an optional throwable, or a key-value pair.
 */
package app.event

sealed class Event {
  data class Log(val msg: String): Event()

  data class Exception(val exception: Throwable?): Event()

  data class Key(var key: String, var value: Any): Event()
}
