/*
 * Gson-bound playback entry holding a Streams object under "livestream" and a Renditions object
 * under "renditions". Either may be null.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playback {

    @SerializedName("livestream") @Expose private Streams livestream;
    @SerializedName("renditions") @Expose private Renditions renditions;

    public Streams getLivestream() { return livestream; }
    public Renditions getRenditions() { return renditions; }

}
