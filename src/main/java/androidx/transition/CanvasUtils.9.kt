@file:JvmName("CanvasUtils")

package androidx.transition

import unnamed.AnalyticsHelper

@JvmField
var e: AnalyticsHelper? = null
