package app.notifications.ui

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.fadingedge.FadingEdges
import app.onboarding2.StringRes
import d0.y0_2
import d3.h_2
import h0.Arrangement
import h0.Column
import h0.Spacer
import m1.Alignment
import m2.f_2
import n2.o_2
import n2.v_2
import w0.b1_2
import w0.d3_2
import w0.n2_2

internal object WelcomeScreens {

    // -----------------------------
    // 1) Welcome screen (vertical)
    // -----------------------------

    object WelcomeContent {

        @Composable
        @Suppress("unused")
        fun Content() {
            val scheme = b1_2.a()

            // One scroll state feeds both the fading edge and y0_2.f, so the fade follows the
            // content's scroll position. Separate states would let the two drift apart.
            val scrollState = y0_2.c()

            val contentModifier =
                y0_2
                    .f(
                        FadingEdges.fadingEdgeVerticalScroll(
                            Modifier,
                            scrollState = scrollState,
                            fadeHeight = h_2.r(48),
                            edgeColor = scheme.S(),
                        ),
                        scrollState,
                    )

            val text1 = StringRes.welcome_heading
            val style1 = b1_2.c().d()

            val text2 = StringRes.welcome_subheading
            val style2 = b1_2.c().a()

            Column(
                modifier = contentModifier,
                verticalArrangement = Arrangement.g(),
                horizontalAlignment = Alignment.k(),
            ) {
                // Only the heading has the o_2.d modifier. The subheading is drawn with its style
                // alone.
                d3_2.b(
                    f_2.a(text1),
                    o_2.d(Modifier) { v_2.t(this) },
                    style = style1,
                )

                // Fixed gap of h_2.r(12) between heading and subheading.
                Spacer(
                    g_2.i(Modifier, h_2.r(12))
                )

                d3_2.b(f_2.a(text2), style = style2)
            }
        }
    }

    val welcomeContent: @Composable () -> Unit = { WelcomeContent.Content() }

    //
    // ----------------------------- 2) Placeholder sections -----------------------------
    //

    object PlaceholderBlock {

        @Composable
        @Suppress("unused")
        fun Content() {
            // Intentionally empty.
        }
    }

    /**
     * In this chain, titleBlock passes iconBlock to n2_2.a. iconBlock passes placeholderBlock as
     * the subtitle slot, and placeholderBlock draws nothing, so the subtitle area stays empty.
     */
    val placeholderBlock: @Composable () -> Unit = { PlaceholderBlock.Content() }

    object IconBlock {

        @Composable
        @Suppress("unused")
        fun Content() {
            BottomContentContainer.BottomContent(
                subtitleContent = WelcomeScreens.placeholderBlock,
            )
        }
    }

    val iconBlock: @Composable () -> Unit = { IconBlock.Content() }

    object TitleBlock {

        @Composable
        @Suppress("unused")
        fun Content() {
            n2_2.a(
                content = WelcomeScreens.iconBlock,
            )
        }
    }

    val titleBlock: @Composable () -> Unit = { TitleBlock.Content() }

    object EmptyBlockTwo {

        @Composable
        @Suppress("unused")
        fun Content() {
            // Intentionally empty.
        }
    }

    val emptyBlockTwo: @Composable () -> Unit = { EmptyBlockTwo.Content() }

    object IconBlockTwo {

        @Composable
        @Suppress("unused")
        fun Content() {
            BottomContentContainer.BottomContent(
                subtitleContent = WelcomeScreens.emptyBlockTwo,
            )
        }
    }

    val iconBlockTwo: @Composable () -> Unit = { IconBlockTwo.Content() }

    /**
     * This repeats the first chain with its own lambdas, so editing one chain leaves the other
     * unchanged.
     */
    object TitleBlockTwo {

        @Composable
        @Suppress("unused")
        fun Content() {
            n2_2.a(
                content = WelcomeScreens.iconBlockTwo,
            )
        }
    }

    val titleBlockTwo: @Composable () -> Unit = { TitleBlockTwo.Content() }
}
