/*
 * Enum of two identifier keys, each with its snake_case string value.
 */
package topstories

public enum class IdentifierKey(public val value: String) {
  ACCOUNT_ID("account_id"), USER_ID("user_id")
}
