/*
 * Declares an empty open base class that UuidFormatter extends.
 */
package app.uuid

internal open class UuidFormatterBase
