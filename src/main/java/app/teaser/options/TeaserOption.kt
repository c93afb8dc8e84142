/*
 * Models teaser option menu entries as a sealed set, each pairing a label string resource with an
 * optional click action.
 */
package app.teaser.options

import androidx.annotation.StringRes
import app.R

/**
 * onClick defaults to null; each data class subtype overrides it with a non-null lambda.
 */
sealed class TeaserOption(@StringRes val labelResId: Int, open val onClick: (() -> Unit)? = null) {
    data class Share(override val onClick: () -> Unit) : TeaserOption(
        R.string.teaser_options_share_item_label
    )

    data class Save(override val onClick: () -> Unit) : TeaserOption(
        R.string.teaser_options_save_item_label
    )

    data class SeeLess(override val onClick: () -> Unit) : TeaserOption(
        R.string.teaser_options_see_less_item_label
    )

    data class SeeMore(override val onClick: () -> Unit) : TeaserOption(
        R.string.teaser_options_see_more_item_label
    )

    data class RemoveSaved(override val onClick: () -> Unit) : TeaserOption(
        R.string.teaser_options_remove_saved_item_label
    )

    /**
     * Cancel is a single shared instance whose onClick stays null.
     */
    data object Cancel : TeaserOption(
        R.string.teaser_options_cancel_item_label
    )
}
