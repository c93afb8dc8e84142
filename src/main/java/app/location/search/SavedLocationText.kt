/*
 * Builds the display text "postcode name, state" for a location, with only the name in bold.
 */
package app.location.search

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/**
 * The span starts at the length before the name is appended and ends after it.
 */
fun UserLocation.toSpannable(): SpannableStringBuilder = SpannableStringBuilder()
        .append("$postcode ")
        .apply { setSpan(StyleSpan(Typeface.BOLD), length, append(name).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
        .append(", $state")
