/*
 * Binds a LocationViewModel to its layout: the primary button shows the text of the view model's
 * getPostcode() LiveData, and the LocationState value decides which of the two buttons and the
 * body text are visible. setViewModel, invalidateAll and the two LiveData callbacks each OR a bit
 * into mDirtyFlags and request a rebind; executeBindings then takes and clears the bits under the
 * lock and recomputes only the outputs whose inputs changed. Bits: 0x1 postcode LiveData, 0x2
 * location state LiveData, 0x4 view model replaced, 0x8 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.onboarding.location.LocationViewModel;
import app.resources.ViewIds;

import au.net.rentatia.apollo.onboarding2.location.LocationState;

public class OnboardingLocationBindingImpl extends OnboardingLocationBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the four views with no expressions are mapped by id; slots 1 to 3 hold the bound views
    // (body text, secondary button, primary button), which the constructor untags after mapping.
    sViewsWithIds.put(ViewIds.avatar, 4);
    sViewsWithIds.put(ViewIds.location_title, 5);
    sViewsWithIds.put(ViewIds.barrier, 6);
    sViewsWithIds.put(ViewIds.typicalButtonAreaHeight, 7);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public OnboardingLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public OnboardingLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields: slot 0 holds the postcode LiveData and slot 1 the location state,
    // matching the indexes used in onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    this.primaryButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondaryButton.setTag(null);
    this.bodyText.setTag(null);
    setRootTag(root);
    // mDirtyFlags, though declared at the end of the class, is initialized before this body runs;
    // invalidateAll replaces it with 0x8, which every mask in executeBindings includes, so the
    // first pass computes everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setViewModel((LocationViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(LocationViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 falls in both the 0xd and 0xe masks, so a new view model rereads both LiveData
      // sources and re-registers their observers.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot given to updateLiveDataRegistration; an unknown slot
    // returns false and leaves the flags unchanged.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelLocationState((MutableLiveData<LocationState>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    // Only fieldId 0 counts as a change; it sets 0x1 so the next pass refreshes the button text
    // alone, and returning true reports the change as relevant.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelLocationState(MutableLiveData<LocationState> ViewModelLocationState, int fieldId) {
    // Sets 0x2, which only the 0xe mask contains, so a new LocationState updates visibilities
    // without rereading the postcode.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step, so a change arriving during this pass
      // sets fresh bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitle = null;
    boolean viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateELocationKnown = false;
    LiveData<String> viewModelTitleGet = null;
    int viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateEViewVISIBLEViewGONE = 0;
    int viewModelLocationStateLocationNotKnownViewModelLocationStateGetViewModelLocationStateEViewVISIBLEViewINVISIBLE = 0;
    LocationState viewModelLocationStateGetValue = null;
    boolean viewModelLocationStateLocationNotKnownViewModelLocationStateGetViewModelLocationStateELocationNotKnown = false;
    LiveData viewModelLocationState = null;

    LocationViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1 | 0x4 | 0x8: the postcode LiveData fired, the view model changed or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitleGet = viewModel.getPostcode();
                    }
                    // Registration runs even with a null view model, so slot 0 tracks whichever
                    // LiveData the current model supplies; with no model or no value the text
                    // becomes null.
                    updateLiveDataRegistration(0, viewModelTitleGet);

                    if (viewModelTitleGet != null) {
                        viewModelTitle = viewModelTitleGet.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locationState
                        viewModelLocationState = viewModel.getLocationState();
                    }
                    updateLiveDataRegistration(1, viewModelLocationState);


                    if (viewModelLocationState != null) {
                        viewModelLocationStateGetValue = (LocationState) viewModelLocationState.getValue();
                    }


                    // Enum identity comparison; a null state, from no model or no value yet,
                    // matches neither constant.
                    viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateELocationKnown = safeUnbox((viewModelLocationStateGetValue) == (LocationState.LOCATION_KNOWN));
                    viewModelLocationStateLocationNotKnownViewModelLocationStateGetViewModelLocationStateELocationNotKnown = safeUnbox((viewModelLocationStateGetValue) == (LocationState.LOCATION_NOT_KNOWN));

                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateELocationKnown) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLocationStateLocationNotKnownViewModelLocationStateGetViewModelLocationStateELocationNotKnown) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: LOCATION_KNOWN gives VISIBLE here and, as it is not LOCATION_NOT_KNOWN,
                // INVISIBLE for the secondary button; a null state gives GONE and INVISIBLE.
                viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateEViewVISIBLEViewGONE = ((viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateELocationKnown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelLocationStateLocationNotKnownViewModelLocationStateGetViewModelLocationStateEViewVISIBLEViewINVISIBLE = ((viewModelLocationStateLocationNotKnownViewModelLocationStateGetViewModelLocationStateELocationNotKnown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelTitle);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The primary button and body text take the same visibility value, so they appear or
        // disappear together.
        this.primaryButton.setVisibility(viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateEViewVISIBLEViewGONE);
        this.secondaryButton.setVisibility(viewModelLocationStateLocationNotKnownViewModelLocationStateGetViewModelLocationStateEViewVISIBLEViewINVISIBLE);
        this.bodyText.setVisibility(viewModelLocationStateLocationKnownViewModelLocationStateGetViewModelLocationStateEViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
