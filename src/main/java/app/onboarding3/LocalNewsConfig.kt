package app.onboarding3

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.resources.StringResources

/**
 * A UI configuration for the flow that asks users to enable local news notifications.
 *
 * @property appBarTitle The localize string for the app bar title, determined by the configuration
 * @property title The localize string for the dialog title,  determined by the configuration
 * @property message The localize string for the dialog message, determined by the configuration
 * @property enableButtonText The localize string for the enable local news button,  determined by the configuration
 * @property cancelButtonText The localize string for cancel button,  determined by the configuration
 */
sealed class LocalNewsConfig(
    @StringRes val appBarTitle: Int,
    @StringRes val title: Int,
    @StringRes val message: Int,
    @StringRes val enableButtonText: Int,
    @StringRes val cancelButtonText: Int,
) : Parcelable {

    /**
     * The default local news configuration
     */
    class DefaultLocalNewsConfig : LocalNewsConfig(
        StringResources.local_news_appbar_title,
        StringResources.local_news_dialog_title,
        StringResources.local_news_dialog_message,
        StringResources.local_news_enabled_button,
        StringResources.local_news_back_button,
    ) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The config holds only fixed resource IDs, so one marker int is written, and
            // createFromParcel must read exactly one int to keep the parcel position in step.
            dest.writeInt(1)
        }

        companion object {
            val DEFAULT = DefaultLocalNewsConfig()

            @JvmField
            val CREATOR: Parcelable.Creator<DefaultLocalNewsConfig> = DefaultLocalNewsConfigCreator()
        }

        class DefaultLocalNewsConfigCreator : Parcelable.Creator<DefaultLocalNewsConfig> {
            override fun createFromParcel(parcel: Parcel): DefaultLocalNewsConfig {
                parcel.readInt()
                // Every unparcelled instance is the shared DEFAULT, so the object read back may
                // not be the instance that was written.
                return DefaultLocalNewsConfig.DEFAULT
            }

            override fun newArray(size: Int): Array<DefaultLocalNewsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
