package au.net.rentatia.profile.model

/**
 * ABCAccountType - account type, looked up by its string `value`
 */

enum class ABCAccountType(
    val value: String
) {
    ABC_STANDARD("ABC_Standard"),
    ABC_KID("ABC_Kid");

    companion object {
        @JvmStatic
        fun getByValue(inValue: String?): ABCAccountType? {
            // Returns null for a null or unmatched value; matching is exact and case-sensitive.
            return values().firstOrNull {
                it.value == inValue
            }
        }
    }
}
