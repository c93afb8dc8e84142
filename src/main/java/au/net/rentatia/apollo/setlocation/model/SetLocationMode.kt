/*
 * Bundles the five string resources a location-setting screen shows for one mode into a single
 * parcelable value. Each mode is a singleton object, so the whole text set travels through a
 * Parcel as one choice.
 */
package au.net.rentatia.apollo.setlocation.model

import android.AbcApplication.R
import android.os.Parcelable

import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

/**
 * Every property is a string resource id, not text, so callers resolve it against a Context. A new
 * mode must supply all five ids.
 */
sealed class SetLocationMode(
    @StringRes val appBarTitleRes: Int,
    @StringRes val dialogTitleRes: Int,
    @StringRes val dialogMessageRes: Int,
    @StringRes val enabledButtonRes: Int,
    @StringRes val backButtonRes: Int
) : Parcelable {

    /**
     * A parcelized object writes no fields, and reading it back yields this same singleton, so
     * when-branches still match.
     */
    @Parcelize
    object LocalNews : SetLocationMode(appBarTitleRes = R.string.local_news_appbar_title,
                                       dialogTitleRes = R.string.local_news_dialog_title,
                                       dialogMessageRes = R.string.local_news_dialog_message,
                                       enabledButtonRes = R.string.local_news_enabled_button,
                                       backButtonRes = R.string.local_news_back_button)

    @Parcelize
    object BreakingNews : SetLocationMode(appBarTitleRes = R.string.breaking_news_appbar_title,
                                          dialogTitleRes = R.string.breaking_news_dialog_title,
                                          dialogMessageRes = R.string.breaking_news_dialog_message,
                                          enabledButtonRes = R.string.breaking_news_enabled_button,
                                          backButtonRes = R.string.breaking_news_back_button)

    /**
     * Its resources use the weather_news prefix.
     */
    @Parcelize
    object Weather : SetLocationMode(appBarTitleRes = R.string.weather_news_appbar_title,
                                     dialogTitleRes = R.string.weather_news_dialog_title,
                                     dialogMessageRes = R.string.weather_news_dialog_message,
                                     enabledButtonRes = R.string.weather_news_enabled_button,
                                     backButtonRes = R.string.weather_news_back_button)

}
