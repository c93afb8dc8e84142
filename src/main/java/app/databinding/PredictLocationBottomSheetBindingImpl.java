/*
 * Fills the suggestion RecyclerView from a PredictLocationViewModel. setViewModel sets bit 0x2, a
 * change in the observed suggestion list sets 0x1 through onFieldChange, and invalidateAll sets
 * 0x4. When any of the three bits is set, executeBindings reads the suggestions and the item
 * binding from the model, registers the list again in observer slot 0 and installs an adapter
 * built from both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.location.search.UserLocation;
import app.onboarding.location.PredictLocationViewModel;
import app.resources.ViewIds;

public class PredictLocationBottomSheetBindingImpl extends PredictLocationBottomSheetBinding {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.location_search_input, 2);
    // Slots 2 and 3 come from this id lookup as the input layout and the edit text; the
    // constructor takes slot 1 as the list and slot 0 as the root.
    sViewsWithIds.put(ViewIds.locationSearchEditText, 3);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public PredictLocationBottomSheetBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public PredictLocationBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // The 1 passed to the base class is the single observer slot used for the suggestion list.
    super(bindingComponent, root, 1, (com.google.android.material.textfield.TextInputEditText) bindings[3], (com.google.android.material.textfield.TextInputLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.locationList.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }

    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
        setViewModel((PredictLocationViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PredictLocationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 2;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the suggestion list registered in executeBindings; other slots are
            // ignored.
            return onChangeViewModelQuery((androidx.databinding.ObservableList<UserLocation>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelQuery(androidx.databinding.ObservableList<UserLocation> ViewModelQuery, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true, which leads the base class to schedule a
    // rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    PredictLocationViewModel viewModel = mViewModel;
    // Any of the three bits rebuilds the adapter, so a list change, a new model and a full
    // invalidation all take the same path.
    boolean flag0 = (dirtyFlags & 0x7L) != 0;
    androidx.databinding.ObservableList viewModelQuery = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding;

    if (flag0) {
        if (viewModel != null) {
            // read viewModel.query
            viewModelQuery = viewModel.getSuggestions();
            // read viewModel.itemBinding
            viewModelItemBinding = viewModel.getItemBinding();
        } else {
            // With no model, both values stay null and slot 0 is registered with null.
            viewModelItemBinding = null;
        }
        updateRegistration(0, viewModelQuery);
    } else {
        viewModelItemBinding = null;
        viewModelQuery = null;
    }
    if (flag0) {
        // The adapter is set again with the current list and item binding each time, and the
        // remaining arguments are left null.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.locationList, viewModelItemBinding, viewModelQuery, null, null, null, null);
    }
  }
}
