/*
 * Display-ready row for one live stream; brandIcon holds a DrawableIds resource.
 */
package app.homescreen.live

data class LiveStreamViewData(
    val id: String,
    val title: String,
    val type: MediaType,
    val brandIcon: Int
)
