/*
 * Gson model for a link destination, carrying only its canonical URL and document type.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkTarget {
    @Expose
    @SerializedName("canonicalURL")
    val canonicalURL: String? = null

    @Expose
    @SerializedName("docType")
    val docType: String? = null
}
