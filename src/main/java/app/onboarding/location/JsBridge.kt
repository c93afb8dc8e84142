package app.onboarding.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.databinding.PredictLocationBottomSheetBinding
import app.location.search.UserLocation
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The onboarding's manual location picker: a bottom sheet that searches suburbs and hands the chosen
 * one to [onLocationSelected], then closes. Its view-model lives with the page that opened it.
 */
class JsBridge : BottomSheetDialogFragment() {

    // A sheet that the system recreates (rotation, process restore) hands the choice to the page that opened it.
    private var onLocationSelected: (UserLocation) -> Unit = { (requireParentFragment() as OnboardingLocationFragment).locationViewModel.onLocationSelected(it) }
    private var initialLocation: UserLocation? = null

    private val viewModel: PredictLocationViewModel by viewModels({ requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initialLocation?.let { viewModel.currentLocation = it }
        val binding = PredictLocationBottomSheetBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.locationSearchEditText.setOnEditorActionListener { v, actionId, event ->
            viewModel.onEditorActionListener(v, actionId, event)
        }
        binding.locationSearchEditText.doAfterTextChanged(viewModel.onSearchTextChangedListener)
        viewModel.locations.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                onLocationSelected(it)
                dismiss()
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance(onLocationSelected: (UserLocation) -> Unit, userLocation: UserLocation?): JsBridge =
            JsBridge().apply {
                this.onLocationSelected = onLocationSelected
                initialLocation = userLocation
            }
    }
}
