/*
 * An image target that can also supply its current drawable.
 */
package app.action

import android.graphics.drawable.Drawable
import app.image.target.ImageTarget

interface DrawableTarget : ImageTarget {
    fun getDrawable(): Drawable
}
