package unnamed

/** A write to the flag overrides, typed by the flag's default, or the reason it is refused. */
sealed class FlagWriteRequest {
    data class SetBoolean(val key: String, val value: Boolean) : FlagWriteRequest()
    data class SetLong(val key: String, val value: Long) : FlagWriteRequest()
    data class SetDouble(val key: String, val value: Double) : FlagWriteRequest()
    data class SetString(val key: String, val value: String) : FlagWriteRequest()
    data class Remove(val key: String) : FlagWriteRequest()
    data class Rejected(val msg: String) : FlagWriteRequest()
}
