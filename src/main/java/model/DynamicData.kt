package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A value the host app hands to the story player, which fills the story's placeholder named key. */
@Parcelize
data class DynamicData(val key: String, val value: String) : Parcelable
