/*
 * Defines the typed shape of the bundled configuration JSON that Gson fills in, plus the switches
 * that pick which environment is used. Environment holds one Params per environment, and each
 * Params groups the terminus, push, url and keys sections, whose fields map to snake_case JSON
 * names through SerializedName.
 */
package app.config

import com.google.gson.annotations.SerializedName

class AppConfig {

  /**
   * Both getters run on each read and return false as written, so ConfigLoader.readConfig takes
   * the prod branch.
   */
  companion object {
    @JvmStatic
    val isProduction: Boolean
      get() = false

    @JvmStatic
    val isStaging: Boolean
      get() = false
  }

  /**
   * Top-level JSON object, whose prod and stg keys each hold a full Params block.
   */
  data class Environment(
    @SerializedName("prod") val prod: Params,
    @SerializedName("stg") val stg: Params)

  data class Params(
    @SerializedName("terminus") val terminus: TerminusConfig,
    @SerializedName("push") val push: PushConfig,
    @SerializedName("url") val url: UrlConfig,
    @SerializedName("keys") val keys: FlurryKeys
  )

  data class TerminusConfig(
    @SerializedName("url") val url: String,
    @SerializedName("cache") val cache: String,
    @SerializedName("recommendations") val recommendations: String,
    @SerializedName("app") val app: String,
    @SerializedName("app_key") val appKey: String,
    @SerializedName("version") val version: String
  )

  data class PushConfig(
    @SerializedName("identity_pool_id") val identityPoolId: String,
    @SerializedName("sns_national_topic") val snsNationalTopic: String,
    @SerializedName("sns_topic_prefix") val snsTopicPrefix: String,
    @SerializedName("sns_app_arn") val snsAppArn: String,
    @SerializedName("sns_region") val snsRegion: String,
    @SerializedName("cognito_region") val cognitoRegion: String
  )

  data class UrlConfig(
    @SerializedName("privacy_policy") val privacyPolicy: String,
    @SerializedName("terms_conditions") val termsConditions: String
  )

  data class FlurryKeys(@SerializedName("flurry") val flurry: String, @SerializedName("gigya") val gigya: String)

}
