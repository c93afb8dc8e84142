/*
 * Throwable type with no message or cause, for top stories failures.
 */
package topstories

class TopStoriesException : Throwable()
