/*
 * The three value kinds an Attribute can declare for its data.
 */
package app.analytics3

enum class AttributeType {
    Boolean, Int, String
}
