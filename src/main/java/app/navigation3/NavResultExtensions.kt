package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

fun NavController.setResult(key: String, bundle: Bundle) {
    // Written to the previous entry so the destination returned to can read it; does nothing
    // without one.
    previousBackStackEntry?.savedStateHandle?.set(key, bundle)
}

// Delivers a result left for the current destination once, then clears it
@Composable
fun NavController.observeResult(key: String, listener: (Bundle) -> Unit) {
    val resultValue: Bundle? =
        currentBackStackEntry?.savedStateHandle?.get<Bundle>(key)
    if (resultValue != null) {
        // Cleared before the listener runs, so a recomposition does not deliver it again.
        currentBackStackEntry?.savedStateHandle?.remove<Bundle>(key)
        listener(resultValue)
    }
}
