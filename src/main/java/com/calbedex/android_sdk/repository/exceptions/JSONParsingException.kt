/*
 * Wraps a JSON parsing failure and keeps its cause.
 */
package com.calbedex.android_sdk.repository.exceptions

/**
 * A null msg is appended as the text null.
 */
class JSONParsingException(throwable: Throwable, msg: String? = null) : Exception("Error in parsing JSON\n" + msg, throwable)
