/*
 * Reads and writes the custom article URL settings in SharedPreferences under four fixed keys.
 * Loading goes through AppConfig.isStaging: only staging builds see stored values, and other
 * builds get the all-default CustomArticleUrlData. Saving writes all four fields in one edit
 * whatever the build.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import app.config.AppConfig

/**
 * A wrapper around [SharedPreferences] to store the custom URL for development.
 */
class CustomArticleUrlStore(private val prefs: SharedPreferences) {

    /**
     * Outside staging, stored values are ignored even if present.
     */
    fun loadCustomArticleUrlData(): CustomArticleUrlData =
        if (AppConfig.isStaging) {
            // orEmpty turns a null string result into an empty string, so fields are never null.
            CustomArticleUrlData(
                prefs.getString("custom_url_for_articles", "").orEmpty(),
                prefs.getString("custom_params_for_articles", "").orEmpty(),
                prefs.getBoolean("custom_url_for_articles_enabled", false),
                prefs.getString("article_id_for_custom_url", "").orEmpty(),
            )
        } else {
            CustomArticleUrlData()
        }

    fun saveCustomArticleUrlData(value: CustomArticleUrlData) {
        // The core-ktx edit block applies asynchronously by default, so the four values are
        // written together.
        prefs.edit {
            putString("custom_url_for_articles", value.customUrlForArticles)
            putString("custom_params_for_articles", value.customParamsForArticles)
            putBoolean("custom_url_for_articles_enabled", value.customUrlEnabled)
            putString("article_id_for_custom_url", value.articleIdForCustomUrl)
        }
    }

    companion object
}
