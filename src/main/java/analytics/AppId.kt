package analytics

import app.analytics.buildAppId as appIdOf

/**
 * The app-scheme uri of a path, such as "://screen/search".
 */
fun buildAppId(path: String): String = path.appIdOf()
