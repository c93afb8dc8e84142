/*
 * Turns a packaged raw resource into one Params object and hands out its sections. Callers get
 * Params from loadParams, then pass it to the extract helpers or to createTerminusUrlSource, which
 * wraps it as the TerminusConfig interface from app.base.
 */
package app.config

import android.content.Context
import app.base.TerminusConfig
import app.config.AppConfig.Environment
import app.config.AppConfig.Params
import app.resources.Raw
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream

// Loads terminus / push / url / keys from a gzipped JSON raw resource.
// Picks the staging or production params depending on AppConfig.isStaging
class ConfigLoader {

  fun loadParams(context: Context): Params {
    return readConfig(context)
  }

  fun extractKeys(params: Params): AppConfig.FlurryKeys {
    return params.keys
  }

  fun extractPush(params: Params): AppConfig.PushConfig {
    return params.push
  }

  fun createTerminusUrlSource(params: Params): TerminusConfig {
    return TerminusUrls(params)
  }

  fun extractTerminus(params: Params): AppConfig.TerminusConfig {
    return params.terminus
  }

  fun extractUrl(params: Params): AppConfig.UrlConfig {
    return params.url
  }

  /**
   * Reopens and reparses the resource on every call, with no caching; the use blocks close the
   * reader and gzip stream, and with it the raw stream, even when Gson throws.
   */
  fun readConfig(context: Context): Params {
    val inputStream = context.resources.openRawResource(Raw.config)
    val gzipStream = GZIPInputStream(inputStream)

    return gzipStream.use { gzip ->
      BufferedReader(InputStreamReader(gzip)).use { reader ->
        val environment = Gson().fromJson(reader, Environment::class.java)
        if (AppConfig.isStaging) environment.stg else environment.prod
      }
    }
  }

  /**
   * Exposes only appKey as apiKey and url as baseUrl; the other terminus fields are not carried
   * over.
   */
  class TerminusUrls(params: Params): TerminusConfig {
    override val apiKey: String = params.terminus.appKey
    override val baseUrl: String = params.terminus.url
  }
}
