/*
 * Groups the integer ids of profile-related string resources: production and staging hosts, the
 * API domain and scheme, the login, signup, settings, location settings, logout and reconsent
 * URLs, and the login error and notification texts. The fields are static but not final, so any
 * assignment elsewhere changes them for every reader.
 */
package abc.user;

/**
 * Resource ids of the profile strings.
 */
public final class StringResources {

    public static int profile_host = 2131952297;
    public static int profile_host_staging = 2131952298;
    public static int profile_api_host = 2131952294;
    public static int profile_api_host_staging = 2131952295;
    public static int profile_api_domain = 2131952293;
    public static int https_profile_scheme = 2131951977;
    public static int profile_url_login = 2131952302;
    public static int profile_url_signup = 2131952306;
    public static int profile_url_settings = 2131952305;
    public static int profile_url_location_settings = 2131952301;
    public static int profile_url_logout = 2131952303;
    public static int profile_url_reconsent = 2131952304;
    public static int error_login_failed = 2131951859;
    public static int notify_login_api = 2131952239;

}
