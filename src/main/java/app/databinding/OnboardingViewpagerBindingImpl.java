package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.callback.ClickListenerImpl;
import app.resources.Layout;
import app.resources.ViewIds;

import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel;

public class OnboardingViewpagerBindingImpl extends OnboardingViewpagerBinding implements ClickListenerImpl.ClickHandler  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // Six slots. The footer include takes slot 2, next to the id-mapped slots 3 to 5.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"include_onboarding_viewpager_footer"},
        new int[] {2},
        new int[] {Layout.include_onboarding_viewpager_footer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 3);
    sViewsWithIds.put(ViewIds.toolbar_logo, 4);
    sViewsWithIds.put(ViewIds.pager, 5);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  public final android.view.View.OnClickListener mCallback2;

  public OnboardingViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public OnboardingViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: the footer, which B routes as local field 0.
    super(bindingComponent, root, 1
        , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (OnboardingButtonsBinding) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nextButton.setTag(null);
    setContainedBinding(this.footer);
    setRootTag(root);
    // Source id 1 is passed back to _internalCallbackOnClick, which ignores it.
    mCallback2 = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Dirty bits: 0x1 footer changed, 0x2 view model set, 0x4 full rebind. The footer is reset
      // as well.
      mDirtyFlags = 0x4L;
    }
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work while only the footer has changes.
    if (footer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the view model. Any other id returns false.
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
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFooter((OnboardingButtonsBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeFooter(OnboardingButtonsBinding Footer, int fieldId) {
    // Only field id 0 marks the footer dirty.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included footer gets the same lifecycle owner as this binding.
    footer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes that arrive during binding set fresh bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnBoardingViewModel viewModel = this.viewModel;
    // The listener is attached only on a full rebind. It reads the view model at click time.
    if ((dirtyFlags & 0x4L) != 0) {
      this.nextButton.setOnClickListener(mCallback2);
    }
    // 0x6 means the view model bit 0x2 or the full-rebind bit 0x4.
    if ((dirtyFlags & 0x6L) != 0) {
      this.footer.setViewModel(viewModel);
    }
    executeBindingsOn(footer);
  }

  // callback impls
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    OnBoardingViewModel viewModel = this.viewModel;
    // True when viewModel is non-null. Clicks with no view model do nothing.
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.skip();
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
