/*
 * Unwraps a Context through its ContextWrapper chain to find the Activity, returning Left when
 * none is found.
 */
package app.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import arrow.core.Either

fun Context.findActivity(): Either<IllegalStateException, Activity> {
    var context: Context? = this
    // An Activity is itself a ContextWrapper, so it is checked before unwrapping further.
    while (context is ContextWrapper) {
        if (context is Activity) return Either.Right(context)
        context = context.baseContext
    }
    return Either.Left(IllegalStateException("no activity"))
}
