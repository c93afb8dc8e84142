package app.base

import android.os.Build

/** The User-Agent the app's own HTTP clients send. */
class ApolloUserAgent {
    val userAgent: String = "NewsApp/1.0 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
