package app.apollo.ui

import androidx.compose.runtime.Composable
import h0.q0_2
import s1.u4_2
import w0.k_2
import w0.l_2
import w0.m0_2
import w0.n0_2

/**
 * The two shapes are read once, when the object is first initialized. The composable functions
 * below are read on every call.
 */
object ThemeTokens {
    val smallShape: q0_2 = l_2.a.d()
    val largeShape: q0_2 = l_2.a.j()

    @Composable
    fun buttonColors(
        containerColor: Long = l_2.a.a().e(),
        contentColor: Long = l_2.a.a().f()
    ): k_2 {
        return l_2.a.b(containerColor, contentColor)
    }

    @Composable
    fun textStyle(): m0_2 {
        return n0_2.a.b()
    }

    @Composable
    fun contentPadding(): u4_2 {
        return l_2.a.i()
    }

    @Composable
    fun iconColors(): k_2 {
        return l_2.a.l()
    }

    @Composable
    fun iconPadding(): u4_2 {
        return l_2.a.k()
    }
}
