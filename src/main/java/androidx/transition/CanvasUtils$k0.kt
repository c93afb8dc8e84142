package androidx.transition

import android.AbcApplication.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import unnamed.CardWebBindableBinding
import unnamed.LambdaBase3
import unnamed.LambdaFunction3

object `CanvasUtils$k0` : LambdaBase3(
    3,
    CardWebBindableBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lau/net/rentatia/apollo/databinding/CardWebBindableBinding;",
    0
), LambdaFunction3 {
    /**
     * Arguments are the inflater, an optional parent and whether to attach to it. The result is
     * card_web_bindable bound as CardWebBindableBinding, with no binding component.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? =
        ViewDataBinding.inflateInternal<CardWebBindableBinding>(
            p1 as LayoutInflater,
            R.layout.card_web_bindable,
            p2 as ViewGroup?,
            p3 as Boolean,
            null
        )
}
