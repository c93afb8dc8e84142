/*
 * Extension helpers that turn a ContentActionEvent into key/value pairs for module tracking and
 * classify consent events. Each pair builder reads one required field and throws
 * IllegalArgumentException with its message when that field is null, so a builder should only be
 * called for modules that set that field.
 */
package analytics.tealium

import analytics.events.ContentActionEvent
import analytics2.ModuleType
import app.analytics3.EventParam

internal fun ContentActionEvent.actionPair(): Pair<String, String> {
    val action = requireNotNull(action?.value) {
        "Tealium: expect action for this module, please check ModuleArgs!"
    }
    return EventParam.ACTION.value to action
}

internal fun ContentActionEvent.uriPair(): Pair<String, String> {
    val label = requireNotNull(label) {
        "Tealium: expect label for this module, please check ModuleArgs!"
    }
    return EventParam.URI.value to "app://module/$label"
}

internal fun ContentActionEvent.targetPair(): Pair<String, String> {
    val property = requireNotNull(property) {
        "Tealium: expect property for this module, please check ModuleArgs!"
    }
    return EventParam.TARGET.value to property
}

internal fun ContentActionEvent.isTrackingConsent() = module == ModuleType.OTHER
        && label == "tracking-consent"

internal fun ContentActionEvent.isReConsent() = module == ModuleType.RE_CONSENT
internal fun ContentActionEvent.isConsentModule() = isReConsent() || isTrackingConsent()
