/*
 * Extends ImageTarget with getView, returning a View of type T.
 */
package app.image.target

import android.view.View

interface ViewImageTarget<T : View> : ImageTarget {
  fun getView(): T
}
