/*
 * Holds one image string per aspect ratio, keyed in JSON by labels such as "16x9". A Java field
 * name cannot start with a digit, so each field takes a ratio prefix and @SerializedName maps it.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageRatios {

    /**
     * Each ratio is independent; any absent key leaves its getter returning null.
     */
    @SerializedName("1x1")
    @Expose
    private String ratio1x1;
    @SerializedName("4x3")
    @Expose
    private String ratio4x3;
    @SerializedName("3x4")
    @Expose
    private String ratio3x4;
    @SerializedName("16x9")
    @Expose
    private String ratio16x9;
    @SerializedName("9x16")
    @Expose
    private String ratio9x16;
    @SerializedName("3x2")
    @Expose
    private String ratio3x2;

    public String getRatio16x9() {
        return ratio16x9;
    }

    public String getRatio1x1() {
        return ratio1x1;
    }

    public String getRatio3x2() {
        return ratio3x2;
    }

    public String getRatio3x4() {
        return ratio3x4;
    }

    public String getRatio4x3() {
        return ratio4x3;
    }

    public String getRatio9x16() {
        return ratio9x16;
    }

}
