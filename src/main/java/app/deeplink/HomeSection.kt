/*
 * Lists the allowed first path segments of article deep links; News is the only one.
 */
package app.deeplink

enum class HomeSection { News }
