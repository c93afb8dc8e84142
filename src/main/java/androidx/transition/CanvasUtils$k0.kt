package androidx.transition

import android.view.LayoutInflater
import android.view.ViewGroup

import kotlin.jvm.internal.FunctionReferenceImpl

import unnamed.CardWebBindableBinding

object `CanvasUtils$k0` : FunctionReferenceImpl(
    3,
    CardWebBindableBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lau/net/rentatia/apollo/databinding/CardWebBindableBinding;",
    0
), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are the inflater, an optional parent and whether to attach to it. The result is
     * card_web_bindable bound as CardWebBindableBinding, with no binding component.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? =
        CardWebBindableBinding.inflate(
            p1 as LayoutInflater,
            p2 as ViewGroup?,
            p3 as Boolean
        )
}
