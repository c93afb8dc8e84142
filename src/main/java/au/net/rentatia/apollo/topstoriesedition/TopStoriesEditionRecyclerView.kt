/*
 * Specialises the generic radio-choice list to TopStoriesEdition items, so it can be built from
 * code or inflated from XML.
 */
package au.net.rentatia.apollo.topstoriesedition

import android.content.Context
import android.util.AttributeSet

import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition
import au.net.rentatia.customview.recyclerview.RadioRecyclerView

/**
 * Top story edition RecyclerView
 */
class TopStoriesEditionRecyclerView : RadioRecyclerView<TopStoriesEdition> {
    /**
     * Shorter constructors chain down, with attrs defaulting to null and defStyle to 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)
}
