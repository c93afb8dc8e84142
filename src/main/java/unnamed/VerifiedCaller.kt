package unnamed

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * A caller is verified when one of the packages of its uid is signed with one of the trusted
 * certificates (their SHA-256 digests, in lower-case hex).
 */
class VerifiedCaller(private val trustedSigners: Set<String>) {

    fun isVerified(context: Context, uid: Int): Boolean {
        val packages = context.packageManager.getPackagesForUid(uid) ?: return false
        return packages.any { pkg -> signersOf(context, pkg).any { it in trustedSigners } }
    }

    companion object {
        /** The digests of the certificates that sign the package, none when it is not installed. */
        @Suppress("DEPRECATION")
        fun signersOf(context: Context, packageName: String): Set<String> = try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                .signatures.orEmpty()
                .map { signature ->
                    MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                        .joinToString("") { "%02x".format(it) }
                }
                .toSet()
        } catch (e: PackageManager.NameNotFoundException) {
            emptySet()
        }
    }
}
