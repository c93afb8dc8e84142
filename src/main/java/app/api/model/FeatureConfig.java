/*
 * Reads one boolean feature switch; a missing key leaves the primitive at false.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureConfig {

    /**
     * The dots are part of one literal key name, not a nested path.
     */
    @SerializedName("render.in.app.as.odyssey")
    @Expose
    private boolean renderInAppAsOdyssey;

    public boolean getRenderInAppAsOdyssey() {
        return renderInAppAsOdyssey;
    }

}
