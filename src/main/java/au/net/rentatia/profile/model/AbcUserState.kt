package au.net.rentatia.profile.model

import androidx.annotation.Keep

/**
 * The user's state or territory, read from the profile's primary location state id.
 */
@Keep
enum class AbcUserState(val short: String, val long: String) {
    ACT("ACT", "Australian Capital Territory"),
    NSW("NSW", "New South Wales"),
    NT("NT", "Northern Territory"),
    QLD("QLD", "Queensland"),
    SA("SA", "South Australia"),
    TAS("TAS", "Tasmania"),
    VIC("VIC", "Victoria"),
    WA("WA", "Western Australia"),
    OTHER("-", ""),
    ;

    companion object {
        @JvmStatic
        fun fromShortString(id: String?): AbcUserState =
            values().firstOrNull { it.short.equals(id, true) } ?: OTHER
    }
}
