/*
 * Abstract base for the onboarding button rows: it holds the back and next buttons, the tab layout
 * and the OnBoardingViewModel that the concrete bindings' click handlers call.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel;

public abstract class OnboardingButtonsBinding extends androidx.databinding.ViewDataBinding {

  public final MaterialButton backButton;

  public final MaterialButton nextButton;

  public final TabLayout tabLayout;

  public OnBoardingViewModel mViewModel;

  public OnboardingButtonsBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton backButton, MaterialButton nextButton, TabLayout tabLayout) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.tabLayout = tabLayout;
  }

  /**
   * The concrete bindings store the model and request a rebind; their click handlers read the
   * model again on each click.
   */
  public abstract void setViewModel(OnBoardingViewModel viewModel);
}
