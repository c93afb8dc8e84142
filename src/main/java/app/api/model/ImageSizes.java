package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Three title variants under the keys lg, md and sm. Any may be null.
 */
public class ImageSizes {

    @SerializedName("lg") @Expose private String lg;
    @SerializedName("md") @Expose private String md;
    @SerializedName("sm") @Expose private String sm;

    public String getLg() { return lg; }
    public String getMd() { return md; }
    public String getSm() { return sm; }

}
