/*
 * Client platforms as Attributes, each with a lowercase string value and String type.
 */
package app.analytics3

enum class Platform(override val value: String, override val type: AttributeType = AttributeType.String) : Attribute {
    WEB("web"),
    IOS("ios"),
    ANDROID("android"),
    TV_OS("tvos"),
    ANDROID_TV("androidtv")
}
