/*
 * Holds the promotions array, which the JSON places under the key "more"; getMore returns null if
 * it is absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionList {

    @SerializedName("more")
    @Expose
    private List<Promotion> more = null;

    public List<Promotion> getMore() {
        return more;
    }
}
