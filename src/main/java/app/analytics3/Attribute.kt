/*
 * The shared shape of the attribute enums: a key string plus its AttributeType.
 */
package app.analytics3

interface Attribute {
    val value: String
    val type: AttributeType
}
