/*
 * Unchecked exception thrown when the Nielsen SDK is used before it is initialised.
 */
package au.net.rentatia.analytics.nielsen.exception

class NielsenInitException : RuntimeException("Nielsen SDK has not been INITIALISED before use!")
