/*
 * Abstract RecyclerView that makes its own RadioAdapter in init, shows items in a one-column grid,
 * and hands a listener to that adapter.
 */
package au.net.rentatia.customview.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.RadioAdapter
import unnamed.RadioItem
import unnamed.RadioListener

abstract class RadioRecyclerView<T : RadioItem> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
  @JvmField
  var adapter: RadioAdapter<T>? = null

  fun setRadioListener(radioListener: RadioListener<T>) {
    // Does nothing while adapter is null, because the safe call skips the assignment.
    adapter?.radioListener = radioListener
  }

  init {
    layoutManager = GridLayoutManager(context, 1)
    adapter = RadioAdapter()
    // Needed because the adapter property above is this class's own field and not RecyclerView's,
    // so assigning it alone attaches nothing.
    setAdapter(adapter)
    itemAnimator = null
  }
}
