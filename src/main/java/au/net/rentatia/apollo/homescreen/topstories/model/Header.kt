/*
 * Header label with an optional Uri that is acted on when it is tapped.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import android.net.Uri

data class Header(val text: String, val actionUri: Uri?)
