package app.topics

import ads.topics.TopicsScreen
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import s8.c0_2
import s8.k_2
import s8.n_2
import s8.x_2
import u8.i_2

/**
 * Registers the "topics" route and passes showBottomBar to TopicsScreen unchanged.
 */
fun x_2.addTopicsRoute(showBottomBar: Boolean) {
    i_2.b(
        this, "topics", null, null, null, null, null, null,
        i1.c_2.c(403180581, true) { _: b0.b_2, _: k_2, composer: a1.k_2, _: Int ->
            composer.A(1890788296)
            // Throws at once when no ViewModelStoreOwner is provided, because the view model needs
            // a store.
            val owner: ViewModelStoreOwner = w5.a_2.a_6.a(composer, w5.a_2.c)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory: ViewModelProvider.Factory = p5.a_2.a(owner, composer, 0)
            composer.A(1729797275)
            // Owners with default creation extras supply them; otherwise the empty extras are used.
            val extras: v5.a_2 = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                v5.a_2.a_3.b
            }
            val viewModel = w5.c_2.b(TopicsViewModel::class.java, owner, null, factory, extras, composer, 36936, 0)
            composer.R()
            composer.R()
            TopicsScreen(viewModel, null, showBottomBar, composer, 0, 2)
        },
        126, null
    )
}

/**
 * This route string must match the one registered in addTopicsRoute.
 */
fun n_2.navigateToTopics(navOptions: c0_2) {
    Y("topics", navOptions)
}
