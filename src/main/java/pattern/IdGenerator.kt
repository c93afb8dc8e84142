package pattern

import java.util.UUID

/**
 * Makes the app's own install id: a random UUID string, never matched by Patterns' all-zero
 * pattern.
 */
object IdGenerator {
    fun generateID(): String = UUID.randomUUID().toString()
}
