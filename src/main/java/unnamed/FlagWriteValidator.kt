package unnamed

/**
 * Judges a write to the flag overrides: the caller, the path, the key (one of the defined flags)
 * and, for an insert, a value that parses as the type of the flag's default.
 */
object FlagWriteValidator {

    fun validateInsert(
        isCallerAllowed: Boolean,
        isFlagsPath: Boolean,
        flagKey: String?,
        flagValue: String?,
        definedFlags: List<FlagConfigProvider.Flag>?,
    ): FlagWriteRequest {
        val flag = when (val checked = check(isCallerAllowed, isFlagsPath, flagKey, definedFlags)) {
            is FlagWriteRequest.Rejected -> return checked
            else -> definedFlags!!.first { it.key == flagKey }
        }
        if (flagValue == null) return FlagWriteRequest.Rejected("missing value for $flagKey")
        val key = flag.key
        return when (flag.defaultValue) {
            is Boolean -> flagValue.toBooleanStrictOrNull()?.let { FlagWriteRequest.SetBoolean(key, it) }
            is Long -> flagValue.toLongOrNull()?.let { FlagWriteRequest.SetLong(key, it) }
            is Double -> flagValue.toDoubleOrNull()?.let { FlagWriteRequest.SetDouble(key, it) }
            else -> FlagWriteRequest.SetString(key, flagValue)
        } ?: FlagWriteRequest.Rejected("'$flagValue' is not a value of $key")
    }

    fun validateDelete(
        isCallerAllowed: Boolean,
        isFlagsPath: Boolean,
        flagKey: String?,
        definedFlags: List<FlagConfigProvider.Flag>?,
    ): FlagWriteRequest = when (val checked = check(isCallerAllowed, isFlagsPath, flagKey, definedFlags)) {
        is FlagWriteRequest.Rejected -> checked
        else -> FlagWriteRequest.Remove(flagKey!!)
    }

    private fun check(
        isCallerAllowed: Boolean,
        isFlagsPath: Boolean,
        flagKey: String?,
        definedFlags: List<FlagConfigProvider.Flag>?,
    ): FlagWriteRequest? = when {
        !isCallerAllowed -> FlagWriteRequest.Rejected("caller is not verified")
        !isFlagsPath -> FlagWriteRequest.Rejected("not the flags path")
        flagKey == null -> FlagWriteRequest.Rejected("missing key")
        definedFlags == null -> FlagWriteRequest.Rejected("no flags are defined")
        definedFlags.none { it.key == flagKey } -> FlagWriteRequest.Rejected("unknown flag $flagKey")
        else -> null
    }
}
