/*
 * ProfileEntryPoint names the same enum as ProfileSource; their values are interchangeable.
 */
package app.profile

typealias ProfileEntryPoint = ProfileSource
