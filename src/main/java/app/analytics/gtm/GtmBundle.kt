package app.analytics.gtm

import android.os.Bundle
import analytics2.SettingsState
import app.analytics3.Attribute

/**
 * Puts the string value under the event key, if the bundle is present.
 */
fun Bundle?.putTrackingParam(eventKey: Attribute, valueStr: String?) {
	// A null valueStr is still stored under the key. Only a null bundle skips the write.
	putStringIfPresent(eventKey, valueStr)
}

fun SettingsState?.trackingValueOf(): String {
	// Only the true value is reported for now
	return "true"
}

/**
 * Puts the string value under the event key when the bundle is not null.
 */
private fun Bundle?.putStringIfPresent(eventKey: Attribute, valueStr: String?) = this?.putString(eventKey.value, valueStr)
