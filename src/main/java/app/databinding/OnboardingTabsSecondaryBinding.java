/*
 * Gives the secondary onboarding tab row the same wiring as OnboardingTabsBinding: its back and
 * next buttons forward to an OnBoardingViewModel. invalidateAll sets bit 0x2, and executeBindings
 * attaches both listeners only then. setViewModel sets 0x1, which writes nothing to the views,
 * because onClick fetches the model each time a button is pressed. Source id 1 calls goBack and id
 * 2 calls requestNext.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.callback.ClickListenerImpl;
import app.resources.ViewIds;
import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel;

public class OnboardingTabsSecondaryBinding extends OnboardingButtonsBinding implements ClickListenerImpl.ClickHandler {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 3 comes from this id lookup and becomes the tab layout; the constructor reads slots 1
    // and 2 as the back and next buttons.
    sViewsWithIds.put(ViewIds.tabs, 3);
  }

  public final LinearLayout rootLayout;

  public final View.OnClickListener mBackClickListener;

  public final View.OnClickListener mNextClickListener;

  /**
   * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public OnboardingTabsSecondaryBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public OnboardingTabsSecondaryBinding(androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.tabs.TabLayout) bindings[3]);
    this.backButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nextButton.setTag(null);
    setRootTag(root);
    // listeners
    mBackClickListener = new ClickListenerImpl(this, 1);
    // Id 2 must match the requestNext branch in onClick, and id 1 the goBack branch.
    mNextClickListener = new ClickListenerImpl(this, 2);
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
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id other than 3 is rejected with false and stores nothing.
    if (3 == variableId) {
        setViewModel((OnBoardingViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(OnBoardingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 1;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only the initial bind or a full invalidation attaches the listeners; a model change alone
    // leaves the views untouched.
    if ((dirtyFlags & 0x2L) != 0) {
        this.backButton.setOnClickListener(mBackClickListener);
        this.nextButton.setOnClickListener(mNextClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
  if (sourceId == 1) {
    // callback impl #1
    OnBoardingViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.goBack();
    }
  } else if (sourceId == 2) {
    // callback impl #2
    OnBoardingViewModel viewModel = mViewModel;
    // With no model set, the press is ignored.
    if (viewModel != null) {
      viewModel.requestNext();
    }
  }
  }
}
