/*
 * Gson-bound reference naming another item only by id and docType, as used in the embeddedMedia
 * and featuredMedia lists.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaReference {

    @SerializedName("docType") @Expose private String docType;
    @SerializedName("id") @Expose private String id;

    public String getDocType() { return docType; }
    public String getId() { return id; }

}
