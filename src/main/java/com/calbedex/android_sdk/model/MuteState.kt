/*
 * A story's sound state; value is the constant's name.
 */
package com.calbedex.android_sdk.model

enum class MuteState {
    MUTED,
    UNMUTED;

    val value: String get() = name
}
