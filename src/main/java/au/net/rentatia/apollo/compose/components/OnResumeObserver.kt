/*
 * Calls the given lambda each time the current lifecycle owner reaches ON_RESUME.
 * rememberUpdatedState lets the one remembered observer always call the newest lambda without
 * registering again. DisposableEffect, keyed on the lifecycle, adds the observer and removes it
 * when the lifecycle changes or the composable leaves composition.
 */
package au.net.rentatia.apollo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@Composable
fun OnResumeObserver(onResume: () -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val onResumeState = rememberUpdatedState(onResume)

    val observer = remember {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                onResumeState.value.invoke()
            }
        }
    }

    DisposableEffect(lifecycle) {
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
