/*
 * Per-platform store strings read from the ios and android keys; only the android value has a
 * getter.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreLinks {

    @SerializedName("ios")
    @Expose
    private String ios;
    @SerializedName("android")
    @Expose
    private String android;

    public String getAndroid() {
        return android;
    }

}
