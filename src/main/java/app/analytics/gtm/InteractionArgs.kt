/*
 * Builds one analytics bundle for a user interaction. toBundle starts from the screen event's
 * bundle, merges in the parameters set through putParam, and writes the action string last.
 */
package app.analytics.gtm

import analytics.events.AppConfig
import analytics.events.NavArgs
import analytics.events.ScreenEvent
import android.os.Bundle
import app.analytics3.Attribute
import app.analytics3.EventParam

/**
 * An interaction on the screen last viewed: the screen's parameters, then this interaction's own,
 * then its action.
 */
class InteractionArgs(val screenViewArgs: ScreenEvent, val action: Action) : NavArgs() {

    enum class Action(val value: String) {
        ADD_TOPIC("add topic"),
        REMOVE_TOPIC("remove topic"),
        EXTERNAL_CLICK("external click"),
        PUSH_ENABLED("push enabled"),
        PUSH_DISABLED("push disabled"),
        PUSH_NOTIFICATION_CLICKED("push notification clicked")
    }

    fun putParam(key: Attribute, value: String?) {
        // Values are stored under the attribute's key string. Setting the same key twice keeps the
        // later value.
        bundle.putString(key.value, value)
    }

    override fun toBundle(commonArgs: AppConfig): Bundle =
        mergeWith(screenViewArgs.toBundle(commonArgs)).apply {
            // The action is put after the merge. It therefore replaces any action value coming
            // from the screen bundle or from putParam.
            putString(EventParam.ACTION.value, action.value)
        }
}
