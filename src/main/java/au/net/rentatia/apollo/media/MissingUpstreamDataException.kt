/*
 * Exception with no message or cause, told apart from others only by its type.
 */
package au.net.rentatia.apollo.media

class MissingUpstreamDataException : Exception()
