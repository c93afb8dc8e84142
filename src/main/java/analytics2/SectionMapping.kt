/*
 * Maps each app variant to a site section, then builds a label from that section and a platform.
 */
package analytics2

import app.analytics3.AppVariant
import app.analytics3.Platform

/**
 * With no else branch, adding an AppVariant constant fails compilation until it is mapped here.
 */
fun AppVariant.toSiteSection(): SiteSection = when (this) {
    AppVariant.ABC -> SiteSection.NEWS
    AppVariant.IVIEW -> SiteSection.IVIEW
    AppVariant.IVIEW_INTERNATIONAL -> SiteSection.IVIEW
    AppVariant.KIDS_IVIEW -> SiteSection.KIDS
    AppVariant.ABC_ME -> SiteSection.ME
    AppVariant.TRIPLE_J -> SiteSection.TRIPLE_J
    AppVariant.KIDS_LISTEN -> SiteSection.KIDS_LISTEN
    AppVariant.LISTEN -> SiteSection.LISTEN
}

/**
 * For example, IVIEW gives "iview", a space, then the platform's value.
 */
fun AppVariant.toAnalyticsLabel(platform: Platform): String = "${this.toSiteSection().value} ${platform.value}"
