/*
 * Gson-bound grouping of one item's media: audio and video, each as a Playback, plus an Images
 * object. Any of the three is null when its key is absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaSet {

    @SerializedName("audio") @Expose private Playback audio;
    @SerializedName("video") @Expose private Playback video;
    @SerializedName("image") @Expose private Images image;

    public Playback getAudio() { return audio; }
    public Images getImage() { return image; }
    public Playback getVideo() { return video; }
}
