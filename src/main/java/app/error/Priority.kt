/*
 * Four priority levels, declared from LOW up to CRITICAL.
 */
package app.error

enum class Priority {
    LOW, NORMAL, HIGH, CRITICAL
}
