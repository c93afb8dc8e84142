/*
 * Bottom-sheet dialog fragment that hosts NordaDexScreen in a ComposeView, passing it the
 * navigation controller, the fragment arguments and a NordaDexViewModel scoped to this fragment.
 * The style is set in onCreate, the content in onCreateView, and the sheet is forced open in
 * onViewCreated, once the view has a parent.
 */
package nordadex

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import theme2.ThemedContent

@AndroidEntryPoint
class NordaDexFragment : HiltBottomSheet() {

    private val viewModel: NordaDexViewModel by viewModels()

    override fun onCancel(dialog: DialogInterface) {
        // The analytics call runs before the superclass cancel handling.
        viewModel.trackSheetOpened()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it ends
            // with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemedContent {
                    NordaDexScreen(
                        navController = findNavController(),
                        navArgs = arguments,
                        viewModel = viewModel,
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view.parent is the sheet container that holds the behavior, and STATE_EXPANDED with
        // fit-to-contents opens it at its content height.
        BottomSheetBehavior.from(view.parent as View).apply {
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
