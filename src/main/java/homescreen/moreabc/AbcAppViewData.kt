/*
 * Holds the title, store link, image URL and description shown for one listed app.
 */
package homescreen.moreabc

data class AbcAppViewData(
	val title: String,
	val storeLink: String,
	val imageUrl: String,
	val description: String
)
