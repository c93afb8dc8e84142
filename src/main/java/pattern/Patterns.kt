/*
 * Shares one compiled regex matching strings made only of '0' and '-' characters.
 */
package pattern

class Patterns{
    companion object {
        private val pattern = "^[0-]*$".toRegex()

        fun getPattern(): Regex {
            return pattern
        }

    }
}
