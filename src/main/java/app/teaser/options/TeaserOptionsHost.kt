/*
 * Exposes a sheet's option list as a LoadState and receives option clicks back.
 */
package app.teaser.options

import app.loadstate.LoadState
import kotlinx.collections.immutable.ImmutableList

interface TeaserOptionsHost {
    val options: LoadState<ImmutableList<TeaserOption>>

    fun onOptionClick(option: TeaserOption)
}
