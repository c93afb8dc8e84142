/*
 * Declares the fields of a binding over two buttons, an image and two text views, plus a
 * LoginViewModel slot. The constructor only stores the mapped views; setViewModel is left abstract
 * so a concrete subclass decides how storing the model marks bindings dirty and triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hilt.fragment.LoginViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class OnboardingInfoBinding extends androidx.databinding.ViewDataBinding {
  public final MaterialButton primaryButton;

  public final ImageView iconImage;

  public final TextView titleText;

  public final MaterialButton secondaryButton;

  public final TextView bodyText;

  public LoginViewModel viewModel;

  public OnboardingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, ImageView iconImage, TextView titleText,
      MaterialButton secondaryButton, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.bodyText = bodyText;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
