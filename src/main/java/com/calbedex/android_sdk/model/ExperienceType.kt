package com.calbedex.android_sdk.model

/** How the slider pages: STORIES side to side, SHORTS up and down. */
enum class ExperienceType(val value: String) {
    STORIES("stories"),
    SHORTS("shorts");

    companion object {
        fun fromValue(value: String?) = entries.firstOrNull { it.value == value }
    }
}
