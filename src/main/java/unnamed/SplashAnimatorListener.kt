package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Tells the splash view's listener that the splash animations have run to their end. */
class SplashAnimatorListener(private val view: SplashScreenView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.listener.onSplashTimeout()
    }
}
