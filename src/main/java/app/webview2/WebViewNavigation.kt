package app.webview2

import androidx.hilt.navigation.compose.hiltViewModel
import app.screen2.StatefulScreen
import s8.f0_2
import s8.f_2
import s8.i_2
import s8.r_2
import s8.s_2
import s8.x_2

val contactIdArgument =
    f_2.a("contact_id", ::configureContactIdArgument)

/**
 * The placeholder takes its name from contactIdArgument, so the route and the argument cannot
 * drift apart.
 */
private val feedbackRoute =
    "webview/contact//{${contactIdArgument.d()}}"

private fun configureContactIdArgument(argument: i_2) {
    argument.d(f0_2.m)
    argument.c(false)
}

fun x_2.addWebViewDestination() {
    u8.i_2.b(
        this,
        route = feedbackRoute,
        arguments = listOf(contactIdArgument),
        deepLinks = listOf(s_2.a(::configureDeepLink)),
        content = {
            val viewModel = hiltViewModel<WebViewViewModel>()
            StatefulScreen(viewModel = viewModel)
        },
    )
}

// The deep link passes the contact id as the "id" query parameter
private fun configureDeepLink(deepLink: r_2) {
    // This uses the same placeholder name as the route, so the query value fills the contact id
    // argument.
    deepLink.b("https://newsapp.example/news/contact/feedback/?id={${contactIdArgument.d()}}")
}
