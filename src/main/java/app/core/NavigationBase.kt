/*
 * Declares an empty sealed base type, whose subclasses must share its package and module.
 */
package app.core

sealed class NavigationBase
