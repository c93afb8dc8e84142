/*
 * Identifies a piece of content by source, document type and id, and can be passed through a
 * Parcel. Equality and hashing compare all three parts exactly. The factory methods lowercase the
 * document type before construction, but the primary constructor keeps whatever case it is given.
 */
package app.content4

import android.os.Parcel
import android.os.Parcelable

/**
 * A Content URI made of a source, a document type and the `id` of the content.
 * Example: coremedia://article/1234
 */
class ContentUri(
        val source: String,
        val docType: String,
        val id: String) : Parcelable {

    /**
     * Reads the three strings in the order writeToParcel writes them; a null string throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * type, documentId and sourceName return the same values as docType, id and source.
     */
    val type: String
        get() = docType

    val documentId: String
        get() = id

    val sourceName: String
        get() = source

    /**
     * These operators allow destructuring as val (source, docType, id) = uri.
     */
    operator fun component1() = source

    operator fun component2() = docType

    operator fun component3() = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentUri) return false

        if (source != other.source) return false
        if (docType != other.docType) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + docType.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString() = "$source://$docType/$id"

    // Parcelable

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(source)
        writeString(docType)
        writeString(id)
    }

    companion object {
        @JvmStatic
        fun ofArticle(id: String) : ContentUri {
            return ContentUri("coremedia", "article", id)
        }
        fun ofDocType(id: String, docType: String): ContentUri {
            // toLowerCase follows the default locale; source and id keep their case, so "Article"
            // here still matches "article" after lowercasing.
            return ContentUri("coremedia", docType.toLowerCase(), id);
        }
        @JvmStatic
        fun of(id: String, docType: String, source: String): ContentUri {
            return ContentUri(source, docType.toLowerCase(), id);
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentUri> {
            override fun createFromParcel(source: Parcel) = ContentUri(source)

            override fun newArray(size: Int) = arrayOfNulls<ContentUri>(size)
        }
    }
}
