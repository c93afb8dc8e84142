package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The stream URLs of a live stream, one per format. Any may be null.
 */
public class PageParams {

    @SerializedName("aac") @Expose private String aac;
    @SerializedName("hds") @Expose private String hds;
    @SerializedName("hls") @Expose private String hls;
    @SerializedName("mp3") @Expose private String mp3;

    public String getAac() { return aac; }
    public String getHds() { return hds; }
    public String getHls() { return hls; }
    public String getMp3() { return mp3; }

}
