/*
 * Lists common analytics attribute keys. Each entry is an Attribute whose type defaults to String,
 * and no entry overrides it.
 */
package app.analytics3

enum class AnalyticsAttribute(override val value: String, override val type: AttributeType = AttributeType.String) : Attribute {
    PLATFORM("a_platform"),
    PRODUCT("a_product"),
    BRAND("a_brand"),
    ENVIRONMENT("a_environment"),
    GENERATOR_NAME("a_generatorName"),
    GENERATOR_VERSION("a_generatorVersion"),
    ANALYTICS_SDK_VERSION("a_analyticssdkversion")
}
