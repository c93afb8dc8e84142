package com.calbedex.android_sdk.model

/** Whether muting or unmuting one story carries over to the stories opened after it. */
enum class BehaviourType {
    APPLY_CHANGE_FOR_SINGLE_STORY,
    APPLY_CHANGE_FOR_ALL_STORIES;

    val value: String get() = name
}
