/*
 * Produces a user from an account through the account's toUser extension.
 */
package abc.user

import account.toUser
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcUser

object AbcAccountMapper {
    fun toAbcUser(account: AbcAccount): AbcUser = account.toUser()
}
