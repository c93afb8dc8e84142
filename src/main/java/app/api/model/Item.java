/*
 * One entry of an item listing: id, document type and source, each with a getter, plus a Links
 * block read from "_links" that has no getter.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("docType")
    @Expose
    private String docType;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("_links")
    @Expose
    private Links links;

    public String getDocType() {
        return docType;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

}
