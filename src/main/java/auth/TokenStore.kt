/*
 * Keeps an Auth's access token, expiry, refresh token and token type in the default shared
 * preferences. Each value is read back on its own, with an empty string or zero when absent, and
 * clearTokens removes all four together.
 */
package auth

import android.content.Context
import androidx.core.content.edit
import au.net.rentatia.seesawsdk.model.Auth
import android.preference.PreferenceManager

object TokenStore {
    /**
     * Puts all four values through one editor, which is applied when the block ends.
     */
    fun saveAuth(context: Context, auth: Auth) {
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            putString("key_access_token", auth.access_token)
            putLong("key_access_token_expiry", auth.expiry)
            putString("key_refresh_token", auth.refresh_token)
            putString("key_token_type", auth.token_type)
        }
    }

    /**
     * The ?: guards against a null string; a missing key already returns the empty default.
     */
    fun getAccessToken(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("key_access_token", "") ?: ""
    }

    fun getRefreshToken(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("key_refresh_token", "") ?: ""
    }

    fun getTokenType(context: Context): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("key_token_type", "") ?: ""
    }

    /**
     * Returns 0 when no expiry has been saved, for example after clearTokens.
     */
    fun getAccessTokenExpiry(context: Context): Long {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getLong("key_access_token_expiry", 0)
    }

    fun clearTokens(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit {
            remove("key_access_token")
            remove("key_access_token_expiry")
            remove("key_refresh_token")
            remove("key_token_type")
        }
    }
}
