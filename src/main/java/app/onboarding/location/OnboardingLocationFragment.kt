/*
 * Shows the onboarding location step and runs the permission flow around LocationViewModel. When
 * the view is created, it binds the view model, starts a guess from the profile postcode, and
 * listens for settings events and onboarding navigation. The allow path checks the permission, may
 * show a rationale dialog, then makes the system request; a grant starts a device lookup. A
 * denial, the not-now button, a cancelled rationale and a failed lookup all open the manual
 * location dialog. The chosen location is saved only when the activity-scoped onboarding view
 * model emits NEXT while this fragment is visible.
 */
package app.onboarding.location

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.OnboardingLocationBinding
import app.renrifen.Event
import app.resources.StringResources
import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel

class OnboardingLocationFragment : BaseOnboardingFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; cleared so that the fragment does not
     * hold on to a destroyed view.
     */
    private var binding: OnboardingLocationBinding? = null
    /**
     * Scoped to this fragment, while onboardingViewModel is shared through the activity with the
     * other onboarding steps.
     */
    val locationViewModel: LocationViewModel by viewModels()
    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches the started state.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionRequestResult(isGranted)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = OnboardingLocationBinding.inflate(inflater, container, false).apply {
            // Uses the view lifecycle so that bound LiveData stops updating the layout once the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = locationViewModel
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
      }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            locationViewModel.locationSettingsEvent.observe(viewLifecycleOwner, this@OnboardingLocationFragment::onPermissionStateChanged)

            onboardingViewModel.actions.observe(viewLifecycleOwner, Observer { onNavigationAction(it) })

            primaryButton.setOnClickListener(this@OnboardingLocationFragment::onNotNowClicked)
            secondaryButton.setOnClickListener(this@OnboardingLocationFragment::onAllowClicked)
            // Runs on every view creation, so returning to this step repeats the profile lookup.
            locationViewModel.predictUserLocationFromProfile()
        }
    }

    fun hasLocationPermission(): Boolean {
        // Returns false when the fragment is not attached to an activity.
        val context = activity ?: return false
        return ContextCompat.checkSelfPermission(context,
            android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun onPermissionStateChanged(event: Event<Boolean>?) {
        // Only true content not yet handled opens the dialog; a null event or a false value does
        // nothing.
        if (event?.getContentIfNotHandled() == true) {
            showManualLocationDialog()
        }
    }

    private fun onNavigationAction(action: OnBoardingViewModel.NavigationAction) {
        if (action == OnBoardingViewModel.NavigationAction.NEXT) {
            // NEXT comes through the activity-wide view model, so the visibility check limits
            // saving to when this step is showing.
            if (isVisible) {
                locationViewModel.saveUserLocation()
            }
        }
    }
    private fun onNotNowClicked(view: View) {
        showManualLocationDialog()
    }

    private fun onAllowClicked(view: View) {
        requestLocationAccess()
    }

    private fun onPermissionRequestResult(isGranted: Boolean) {
        if (isGranted) {
            locationViewModel.fetchGeoLocation()
        } else {
            showManualLocationDialog()
        }
    }

    private fun onRationalePositive(dialog: DialogInterface, which: Int) {
        requestLocationPermission()
    }

    private fun onRationaleNegative(dialog: DialogInterface, which: Int) {
        showManualLocationDialog()
    }

    fun requestLocationPermission() {
        // Tracks the permission screen on each launch, including a launch from the rationale's OK
        // button.
        locationViewModel.trackPermissionScreenView()
        locationPermissionLauncher.launch(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun showManualLocationDialog() {
        locationViewModel.trackLocationSelectorView()
        // Passes the selection callback and the current location, which stays null until a usable
        // location has been set.
        JsBridge.newInstance(locationViewModel.onLocationSelected, locationViewModel.userLocation).show(childFragmentManager, JsBridge::class.simpleName)
    }

    fun requestLocationAccess() {
        // There are three cases. If permission is already granted, the device lookup starts at
        // once. If a rationale is warranted, it is shown first; OK requests the permission and
        // Cancel opens the manual dialog. Otherwise the system request runs directly.
        if (hasLocationPermission()) {
            locationViewModel.fetchGeoLocation()
        } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            AlertDialog.Builder(requireContext())
                .setMessage(StringResources.onboarding_location_permission_rationale)
                .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener (this::onRationalePositive))
                .setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener (this::onRationaleNegative))
                .create()
                .show()
        } else {
            requestLocationPermission()
        }
    }

    companion object {
        fun createFragment(): OnboardingLocationFragment {
            return OnboardingLocationFragment()
        }
    }

}
