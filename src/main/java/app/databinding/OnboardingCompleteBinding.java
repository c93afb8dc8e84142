/*
 * Holds a button, an image and a text view of the layout Layout.fragment_onboarding2_complete and
 * offers static factories that inflate that layout into this binding type. The three-argument
 * inflate adds the default component and defers to the four-argument one, which hands the resource
 * to ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.Layout;

import com.google.android.material.button.MaterialButton;

public abstract class OnboardingCompleteBinding extends androidx.databinding.ViewDataBinding {
  public final MaterialButton actionButton;

  public final ImageView avatarImage;

  public final TextView titleText;

  public OnboardingCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ImageView avatarImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  public static OnboardingCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingCompleteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the binding created for this resource is an OnboardingCompleteBinding; any
    // other binding type fails here with ClassCastException.
    return (OnboardingCompleteBinding) inflateInternal(inflater, Layout.fragment_onboarding2_complete, root, attachToRoot, component);
  }
}
