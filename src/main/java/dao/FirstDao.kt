package dao

import com.calbedex.android_sdk.model.Widget

/** The widgets the SDK has loaded. */
interface FirstDao {
    fun insert(widget: Widget)

    fun get(id: Long): Widget?
}
