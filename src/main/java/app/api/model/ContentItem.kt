/*
 * Gson model for one content entry; JSON keys map to fields through SerializedName, with links and
 * media nested as their own model objects.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentItem {
    @Expose
    @SerializedName("_links")
    private val links: Links? = null

    @Expose
    @SerializedName("alt")
    private val alt: String? = null

    @Expose
    @SerializedName("canonicalURL")
    private val canonicalURL: String? = null

    @Expose
    @SerializedName("caption")
    private val caption: String? = null

    @Expose
    @SerializedName("docType")
    private val docType: String? = null

    @Expose
    @SerializedName("id")
    private val id: String? = null

    @Expose
    @SerializedName("media")
    private val media: MediaSet? = null

    @Expose
    @SerializedName("title")
    private val title: String? = null

    /**
     * The only public field; the rest are private and have no getters, so outside code reads an
     * item only through its target.
     */
    @Expose
    @SerializedName("target")
    val target: LinkTarget? = null
}
