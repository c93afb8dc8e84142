/*
 * Wires the onboarding footer's Back and Next buttons to whichever view model was set last.
 * Nothing is bound from data: clicks read mViewModel when they happen, so setting it needs no
 * rebinding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.resources.ViewIds;
import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel;

/**
 * Binding of the pager's footer (include_onboarding_viewpager_footer): Back and Next hand their
 * clicks to the view model the pager binding passes on.
 */
public class OnboardingButtonsBindingImpl extends OnboardingButtonsBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Puts the tabs view into slot 3 of the four that mapBindings fills.
    sViewsWithIds.put(ViewIds.tabs, 3);
  }

  public OnboardingButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public OnboardingButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 0 root, 1 Back, 2 Next, 3 the tabs.
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (TabLayout) bindings[3]);
    ((View) bindings[0]).setTag(null);
    backButton.setTag(null);
    nextButton.setTag(null);
    setRootTag(root);
    // Until setViewModel runs, taps on either button do nothing.
    backButton.setOnClickListener(view -> {
      if (mViewModel != null) mViewModel.goBack();
    });
    nextButton.setOnClickListener(view -> {
      if (mViewModel != null) mViewModel.requestNext();
    });
  }

  @Override
  public void setViewModel(OnBoardingViewModel viewModel) {
    mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the view model can be given only through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes never trigger a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // There is never pending work, and executeBindings below does nothing.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
