package app.base

import android.content.Context
import app.R
import au.net.rentatia.aurora.weather.AuroraClient
import aurora.weather.AuroraConfig
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the client of the location and weather GraphQL API, whose host and key are the
 * aurora_* string resources.
 */
class AuroraModule {
    fun provideAuroraClient(context: Context, dispatcher: CoroutineDispatcher): AuroraClient =
        AuroraClient(auroraConfig(context), dispatcher)

    companion object {
        fun auroraConfig(context: Context) =
            AuroraConfig(context.getString(R.string.aurora_hostname), context.getString(R.string.aurora_api_key))
    }
}
