package sdkversion

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Reads SDK Extension version.
 */
object SdkExtensionVersion {
    /**
     * Returns the version of the AdServices SDK extension, or 0 below Android R.
     */
    fun getExtensionVersion(): Int {
        // SdkExtensions exists only from Android R, so this version check must run before any call
        // into it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionVersionImpl.readExtensionVersion()
        } else {
            // Every release below R reports 0.
            0
        }
    }

    object SdkExtensionVersionImpl {
        // This method has been seperated as in previous Android Versions this would fail.
        fun readExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }
}
