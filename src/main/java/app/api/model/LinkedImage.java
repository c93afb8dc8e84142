/*
 * An ImageItem with an added _links block, parsed but exposed by no getter.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkedImage extends ImageItem {

    @SerializedName("_links")
    @Expose
    private Links links;


}
