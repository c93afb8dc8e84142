package app.analytics3

/**
 * Keys of the user, the device and the user's locations; value is the key string, prefixed u_.
 */
enum class LocationKey(override val value: String, override val type: AttributeType = AttributeType.String) : Attribute {
    ACCOUNT_TYPE("u_accountType"),
    ADVERTISING_ID("u_advertisingId"),
    CAST_ENABLED("u_castEnabled"),
    LOCATION("u_location"),
    NOTIFICATIONS_LOCATION("u_notificationsLocation"),
    PLATFORM_ID("u_platformId"),
    TIMEZONE("u_timezone"),
    USER_CONSENT_STATUS("u_userConsentStatus"),
    USER_ID("u_userId"),
    WEATHER_LOCATION("u_weatherLocation")
}
