// Stand-in for the Gigya SDK's account profile (see Gigya.kt): the field the app reads.
package com.gigya.android.sdk.account.models

open class Profile(val email: String? = null)
