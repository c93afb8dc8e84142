/*
 * Declares a binding over an image, two text views, two buttons and the Barrier and Guideline
 * helpers of the layout Layout.fragment_onboarding2_location, with a LocationViewModel slot whose
 * setter subclasses implement. Static inflate overloads build it from that resource: the
 * three-argument form adds the default component and calls the four-argument form, which uses
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import app.onboarding.location.LocationViewModel;
import app.resources.Layout;

import com.google.android.material.button.MaterialButton;

public abstract class OnboardingLocationBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView avatarImage;

  public final Barrier barrier;

  public final MaterialButton primaryButton;

  public final TextView locationTitle;

  public final MaterialButton secondaryButton;

  public final Guideline typicalButtonGuideline;

  public final TextView bodyText;

  public LocationViewModel viewModel;

  /**
   * Views are stored in parameter order; subclasses must pass them in exactly this order, because
   * neighbouring parameters share types (two buttons, two text views) and a swap would still
   * compile.
   */
  public OnboardingLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, Barrier barrier, MaterialButton primaryButton,
      TextView locationTitle, MaterialButton secondaryButton, Guideline typicalButtonGuideline,
      TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.locationTitle = locationTitle;
    this.secondaryButton = secondaryButton;
    this.typicalButtonGuideline = typicalButtonGuideline;
    this.bodyText = bodyText;
  }

  public abstract void setViewModel(LocationViewModel viewModel);

  public static OnboardingLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingLocationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (OnboardingLocationBinding) inflateInternal(inflater, Layout.fragment_onboarding2_location, root, attachToRoot, component);
  }
}
