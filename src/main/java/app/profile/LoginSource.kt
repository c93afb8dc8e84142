/*
 * LoginSource is another name for ProfileSource, not a separate type.
 */
package app.profile

typealias LoginSource = ProfileSource
