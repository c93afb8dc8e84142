/*
 * Singleton zero-argument lambda whose invoke always returns Unit.
 */
package androidx.transition

import kotlin.jvm.internal.Lambda

object `CanvasUtils$b1`: Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = Unit
}
