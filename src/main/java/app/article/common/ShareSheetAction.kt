/*
 * Lists the article sheet actions, each paired with the string resource id used as its title.
 */
package app.article.common

import androidx.annotation.StringRes
import app.resources.StringResources

enum class ShareSheetAction(
    @param:StringRes val titleResourceId: Int,
) {
    MORE(StringResources.article_sheet_show_more),
    LESS(StringResources.article_sheet_show_less),
    SHARE(StringResources.article_sheet_share),
    SAVE(StringResources.article_sheet_add_saved),
    UNSAVE(StringResources.article_sheet_remove_saved)
}
