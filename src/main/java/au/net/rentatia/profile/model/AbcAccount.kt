package au.net.rentatia.profile.model

import com.gigya.android.sdk.account.models.Profile

/**
 * The account the sign-in service returns for the include list "profile,data,...": its
 * identity, signature and the app's own data section.
 */
data class AbcAccount(
    val uid: String? = null,
    val uidSignature: String? = null,
    val signatureTimestamp: Long? = null,
    val profile: Profile? = null,
    val data: AbcData? = null,
)
