/*
 * Declares a binding over a ViewPager2, a next button, a nested OnboardingButtonsBinding footer, a
 * toolbar and a toolbar logo image, with an OnBoardingViewModel slot. The constructor stores each
 * as given; setViewModel is abstract so the concrete subclass can mark dirty state and hand the
 * model on to the footer.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel;

public abstract class OnboardingViewpagerBinding extends androidx.databinding.ViewDataBinding {
  public final ViewPager2 pager;

  public final MaterialButton nextButton;

  public final OnboardingButtonsBinding footer;

  public final Toolbar toolbar;

  public final AppCompatImageView toolbarLogo;

  public OnBoardingViewModel viewModel;

  public OnboardingViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, MaterialButton nextButton, OnboardingButtonsBinding footer,
      Toolbar toolbar, AppCompatImageView toolbarLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.nextButton = nextButton;
    this.footer = footer;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  public abstract void setViewModel(OnBoardingViewModel viewModel);
}
