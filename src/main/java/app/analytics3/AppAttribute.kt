/*
 * Two app-level attribute keys, both String-typed Attributes by default.
 */
package app.analytics3

enum class AppAttribute(override val value: String, override val type: AttributeType = AttributeType.String) : Attribute {
    APP_NAME("appName"),
    APP_VERSION("appVersion")
}
