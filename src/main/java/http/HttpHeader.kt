/*
 * Pairs one HTTP header name with its value, and equality compares both.
 */
package http

data class HttpHeader(val name: String, val value: String)
