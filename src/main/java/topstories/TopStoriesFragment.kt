package topstories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import i2.j1_2
import i2.q4_2

class TopStoriesFragment : HiltFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return j1_2(requireContext()).apply {
            setViewCompositionStrategy(q4_2.c_2.b)
            // The whole screen is TopStoriesDestination, hosted in the view returned here.
            setContent { TopStoriesDestination(s8.o0_2.a(this)) }
        }
    }
}
