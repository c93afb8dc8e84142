/*
 * Deployment environments as Attributes. Each value is a lowercase name, and every type stays
 * String.
 */
package app.analytics3

enum class Environment(override val value: String, override val type: AttributeType = AttributeType.String) : Attribute {
    PRE_RELEASE("prerelease"),
    PRODUCTION("production"),
    PREVIEW("preview"),
    STAGING("staging"),
    MOCK("mock"),
    UAT("uat")
}
