package analytics2

/**
 * The user data sent with an event (the user_context entity). Null fields are left out.
 */
data class UserData(
    val abcAccountId: String? = null,
    val accountType: AbcVariant? = null,
    val consentStatus: Boolean? = null,
    val personalisationEnabled: Boolean? = null,
    val subprofileId: String? = null,
    val subprofileType: AbcVariant? = null,
    val subprofileYearOfBirth: Int? = null,
    val subprofilesTotalCount: Int? = null,
    val tracksClosedCaption: SettingsState? = null,
    val tracksAudio: SettingsState? = null
)

object UserContextMapper {
    fun toUserContextData(user: User): UserData =
        UserData(abcAccountId = user.id, accountType = user.variant, consentStatus = user.hasConsent)
}
