/*
 * Lists the body compression choices, none or gzip.
 */
package client

enum class Compression { None, Gzip }
