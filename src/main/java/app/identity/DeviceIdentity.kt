/*
 * Keeps device identifiers in the private "Settings" shared preferences. getOrCreateId makes an ID
 * on its first call and stores it under "sui_ac_id", so later calls return the same value.
 * getSuiId only reads "suiId" and gives null when that key was never written.
 */
package app.identity

import android.content.Context
import pattern.IdGenerator

class DeviceIdentity {

    companion object {

        // ------------------------------------------------------------------
        // ID — generated once, persisted locally
        // ------------------------------------------------------------------

        fun getOrCreateId(context: Context): String {
            val prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            val existing = prefs.getString("sui_ac_id", "") ?: ""

            // An empty stored string counts as absent, so a fresh ID replaces it.
            if (existing.isNotEmpty()) return existing
            val newId = IdGenerator.generateID()

            // apply() writes to disk in the background, but later reads already see the new ID.
            prefs.edit().putString("sui_ac_id", newId).apply()
            return newId
        }

        // ------------------------------------------------------------------
        // SUI ID — read from local storage, null if absent
        // ------------------------------------------------------------------

        fun getSuiId(context: Context): String? {
            val prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            return prefs.getString("suiId", null)
        }
    }
}
