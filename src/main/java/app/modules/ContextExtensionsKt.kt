/*
 * Restarts the app at MainActivity. NEW_TASK combined with CLEAR_TASK empties the task first, and
 * NEW_TASK also lets any Context make the call.
 */
package app.modules

import android.content.Context
import android.content.Intent
import au.net.rentatia.apollo.futurenews.MainActivity

inline fun Context.startMainActivity() =
    this.startActivity(
        Intent(this, MainActivity::class.java)
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            ),
    )
