/*
 * Composable helpers that attach a LifecycleObserver to a Lifecycle for as long as the calling
 * composable stays in composition. observeLifecycle registers the observer inside a
 * DisposableEffect, and LifecycleObserverDisposable removes it when the effect is disposed.
 * onPauseEffect and onResumeEffect each remember one observer whose handler reads the newest
 * callback through rememberUpdatedState, so a recomposition with a new lambda does not re-register
 * the observer. The top-level functions only forward to these helpers.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期观察相关的 Compose 工具
 */
object LifecycleEffects {

    /**
     * 观察生命周期事件
     *
     * @param lifecycle 可选的生命周期对象，默认使用当前 LocalLifecycleOwner
     */
    @Composable
    fun observeLifecycle(
        observer: LifecycleObserver,
        lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    ) {
        // When the observer or the lifecycle changes, the previous effect is disposed first,
        // removing the old observer, and then the new pair is registered.
        DisposableEffect(observer, lifecycle) {
            addLifecycleObserver(lifecycle, observer, this)
        }
    }

    /**
     * 添加生命周期观察者并返回清理逻辑
     */
    fun addLifecycleObserver(
        lifecycle: Lifecycle,
        observer: LifecycleObserver,
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // addObserver brings a new observer up to the current state. If the owner is already
        // resumed, onResumeEffect's callback runs right away and does not wait for a later resume.
        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer)
    }

    /**
     * 监听 onPause 事件
     *
     * @param onPause 暂停时执行的回调
     */
    @Composable
    fun onPauseEffect(onPause: () -> Unit) {
        val currentOnPause = rememberUpdatedState(onPause)
        // remember has no keys, so the same observer instance survives recomposition and the
        // DisposableEffect keys stay stable.
        val observer = remember {
            object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    // The State is read only when the event fires. If the composable was
                    // recomposed with a new lambda since registration, the newest lambda runs.
                    val callback = currentOnPause
                    callback.value()
                }
            }
        }
        observeLifecycle(observer)
    }

    /**
     * 监听 onResume 事件
     *
     * @param onResume 恢复时执行的回调
     */
    @Composable
    fun onResumeEffect(onResume: () -> Unit) {
        val currentOnResume = rememberUpdatedState(onResume)
        val observer = remember {
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Same pattern as onPauseEffect: the lambda is read from the State when the
                    // resume event fires, not when the observer was created.
                    val callback = currentOnResume
                    callback.value()
                }
            }
        }
        observeLifecycle(observer)
    }

    /**
     * 生命周期观察者持有类
     *
     * 用于管理生命周期观察者的生命周期和清理
     */
    private class LifecycleObserverDisposable(
        private val lifecycle: Lifecycle,
        private val observer: LifecycleObserver,
    ) : DisposableEffectResult {
        override fun dispose() {
            // Removing the observer on dispose stops events from reaching a composable that has
            // left composition.
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Runs onResume each time the current lifecycle owner resumes; see [LifecycleEffects.onResumeEffect].
 */
@Composable
fun onResumeEffect(onResume: () -> Unit) = LifecycleEffects.onResumeEffect(onResume)

/**
 * Runs onPause each time the current lifecycle owner pauses; see [LifecycleEffects.onPauseEffect].
 */
@Composable
fun onPauseEffect(onPause: () -> Unit) = LifecycleEffects.onPauseEffect(onPause)
