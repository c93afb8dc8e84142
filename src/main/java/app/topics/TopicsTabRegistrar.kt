/*
 * A single-method contract for a tab's registration step, implemented by TopicsTab.
 */
package app.topics

interface TopicsTabRegistrar {
    fun register()
}
