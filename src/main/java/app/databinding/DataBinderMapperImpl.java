/*
 * Maps a layout id to the binding class for its single inflated root. Ids are compared one by one
 * in order. The methods that take several root views, a tag or a BR id return null or 0 for any
 * input.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.Layout;

/**
 * Creates the binding of each data-binding layout of the app from its inflated root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each branch hands the component and the root view to that binding's constructor.
    if (layoutId == Layout.activity_introduction) {
      return new IntroductionBindingImpl(component, view);
    } else if (layoutId == Layout.fragment_onboarding2_complete) {
      return new OnboardingCompleteBindingImpl(component, view);
    } else if (layoutId == Layout.fragment_onboarding2_notifications) {
      return new FragmentTransitionBinding(component, view);
    } else if (layoutId == Layout.activity_onboarding2) { // onboarding
      return new OnboardingViewpagerBindingImpl(component, view);
    } else if (layoutId == Layout.include_onboarding_viewpager_footer) {
      return new OnboardingButtonsBindingImpl(component, view);
    } else if (layoutId == Layout.fragment_onboarding2_login) {
      return new OnboardingLoginBinding(component, view);
    } else if (layoutId == Layout.fragment_onboarding2_location) {
      return new OnboardingLocationBindingImpl(component, view);
    } else if (layoutId == Layout.fragment_predict_location_bottom_sheet) {
      return new PredictLocationBottomSheetBindingImpl(component, view);
    } else if (layoutId == Layout.item_location_search_bindable) {
      return new LocationTextBindingImpl(component, view);
    } else if (layoutId == Layout.item_location_current_bindable) {
      return new CurrentLocationBindingImpl(component, view);
    } else if (layoutId == android.AbcApplication.R.layout.card_web_bindable) { // canvas
      // This layout id comes from a separate R class, unlike the Layout ids above.
      return new unnamed.CardWebBindableBinding(component, view);
    }
    // A layout outside this list gets null, meaning it has no binding here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts inflated with several root views never get a binding here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0, so no layout is found by tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
