/*
 * Top level of a promotions response. Only the embedded PromotionList has a getter; count and
 * links are parsed but not exposed.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionsEnvelope {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("_embedded")
    @Expose
    private PromotionList embedded;
    @SerializedName("_links")
    @Expose
    private Links links;

    public PromotionList getEmbedded() {
        return embedded;
    }
}
