package unnamed

import android.util.Log

/** Debug log of the stories SDK. */
object Logger {
    fun log(message: String) {
        Log.d("Storifyme", message)
    }
}
