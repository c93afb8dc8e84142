/*
 * Carries an article's id, canonical URL and doc type through an Android Parcel, written and read
 * back as three strings in a fixed order.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

data class ArticleProperties(val id: String, val canonicalUrl: String?, val docType: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * Parcel reads are positional, so this id, canonicalUrl, docType order must match
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(canonicalUrl)
        dest.writeString(docType)
    }

    class ArticlePropertiesCreator : Parcelable.Creator<ArticleProperties> {
        /**
         * A null id or docType in the parcel throws here; only canonicalUrl may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = ArticleProperties(
            id = parcel.readString()!!,
            canonicalUrl = parcel.readString(),
            docType = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ArticleProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleProperties> = ArticlePropertiesCreator()
    }
}
