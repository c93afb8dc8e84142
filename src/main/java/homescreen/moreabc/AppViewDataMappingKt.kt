/*
 * Maps fetched AbcMore entries into view data and derives a package name from a store link.
 */
package homescreen.moreabc

import app.content4.AspectRatio
import app.content4.AbcMore

/**
 * Takes everything after the first '=', so "x?id=a.b" gives "a.b"; with no '=', indexOf returns -1
 * and the whole link comes back.
 */
val AbcAppViewData.packageName: String
	get() = this.storeLink.substring(this.storeLink.indexOf('=') + 1)


fun AbcMore.toAppViewData(): AbcAppViewData
{
	// A null store link or a missing square image becomes an empty string.
	return AbcAppViewData(
			this.title,
			this.storeLink ?: "",
			this.abcMedia?.get(AspectRatio.oneByOne) ?: "",
			this.description
	)
}
