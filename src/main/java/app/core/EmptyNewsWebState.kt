/*
 * Stateless singleton NavigationBase holding no data, with generated equals and toString.
 */
package app.core

data object EmptyNewsWebState : NavigationBase()
