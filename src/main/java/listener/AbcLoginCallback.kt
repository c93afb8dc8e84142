/*
 * Login result: onSuccess receives the user, and failures arrive through the inherited onError.
 */
package listener

import au.net.rentatia.profile.model.AbcUser

interface AbcLoginCallback : ProfilesListener {
    fun onSuccess(abcUser: AbcUser)
}
