/*
 * Sets a drawable as the content of an image view.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViews {
    public static void setDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
