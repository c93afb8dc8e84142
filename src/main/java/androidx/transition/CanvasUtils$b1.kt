package androidx.transition

import unnamed.LambdaBase0
import unnamed.LambdaFunction0
import unnamed.UnitValue

/**
 * Zero-argument function that does nothing and returns Unit.
 */
object `CanvasUtils$b1`: LambdaBase0(0), LambdaFunction0 {
    override fun invoke(): Any? = UnitValue.INSTANCE
}
