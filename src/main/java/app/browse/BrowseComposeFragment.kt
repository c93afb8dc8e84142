package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import i2.j1_2
import i2.q4_2
import s8.o0_2
import theme2.ThemeContent

public class BrowseComposeFragment : InjectableFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Throws if the fragment is not attached to a context.
        val context = requireContext()
        return j1_2(context).apply {
            setViewCompositionStrategy(
                q4_2.c_2.b
            )
            setContent {
                ThemeContent {
                    // Fragment arguments pass straight through and are null when none were set.
                    BrowseNavHost(o0_2.a(this@apply), arguments)
                }
            }
        }
    }
}
