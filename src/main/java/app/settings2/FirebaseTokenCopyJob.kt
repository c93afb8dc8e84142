/*
 * Copies a freshly fetched Firebase Installations auth token to the clipboard and reports the
 * outcome with a short toast. The caller's retrieving flag is true while the fetch runs and is
 * reset to false however it ends, so an observing UI can show progress.
 */
package app.settings2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

internal suspend fun firebaseTokenCopyJob(
    clipboard: ClipboardManager,
    context: Context,
    retrieving: MutableState<Boolean>,
) {
    setRetrievingValue(retrieving, true)

    try {
        val installationsApi =
            FirebaseInstallations.getInstance()
        // Passing true forces a token refresh rather than returning a cached one.
        val task = installationsApi.getToken(true)
        // Suspends until the task completes; a failed task throws here and reaches the generic
        // catch.
        val token = task.await()
        val clipData = AnnotatedString(token.token)
        clipboard.setText(clipData)
        showFirebaseTokenCopiedForwarder(context = context)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        showFirebaseTokenErrorForwarder(context = context)
    } finally {
        // Runs on success, failure and cancellation alike.
        setRetrievingValue(retrieving, false)
    }
}

private fun setRetrievingValue(retrieving: MutableState<Boolean>, value: Boolean) {
    retrieving.value = value
}

private fun showFirebaseTokenCopiedForwarder(context: Context) =
    Toast.makeText(context, "Firebase token copied to clipboard", Toast.LENGTH_SHORT).show()

private fun showFirebaseTokenErrorForwarder(context: Context) =
    Toast.makeText(context, "Could not get the Firebase token", Toast.LENGTH_SHORT).show()
