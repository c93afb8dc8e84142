/*
 * Wraps a failure under a fixed no-connection message and keeps the cause.
 */
package com.calbedex.android_sdk.repository.exceptions

class NoInternetConnectionException(throwable: Throwable) : Exception("Error: No internet connection!", throwable)
