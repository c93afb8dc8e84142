package unnamed

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.AbcApplication.R

/**
 * The splash screen's views: the logo and the line under it on a coloured background, and the
 * animations that run on them. [listener] hears when the animations are done.
 */
class SplashScreenView(inflater: LayoutInflater, parent: ViewGroup?, val listener: SplashView) {
    val rootView: View = inflater.inflate(R.layout.splash_screen_view, parent, false)
    val logoView: View = rootView.findViewById(R.id.abc_logo)!!
    val subtextView: View = rootView.findViewById(R.id.splash_subtext)!!

    /** How far the logo and the line move up. */
    val slideDistance: Float = rootView.resources.getDimension(R.dimen.splash_slide_distance)

    /** Where the logo sits before it moves. */
    val baseY: Float
        get() = logoView.y

    var logoAnimator: ViewPropertyAnimator? = null
    var subtextAnimator: ViewPropertyAnimator? = null
    var backgroundAnimator: Animator? = null
}
