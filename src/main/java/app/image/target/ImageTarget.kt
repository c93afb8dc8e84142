/*
 * Image-loading callbacks, each optional with an empty default, receiving nullable drawables.
 */
package app.image.target

import android.graphics.drawable.Drawable

interface ImageTarget {
  fun onStart(placeholder: Drawable?) {}
  fun onSuccess(result: Drawable?) {}
  fun onError(error: Drawable?) {}
}
