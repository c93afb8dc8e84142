/*
 * Abstract base binding for the onboarding notifications layout. It exposes the FrameLayout
 * container and inflates the layout through the data binding runtime, with no bound variables of
 * its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources.Layout;

public abstract class OnboardingNotificationsBinding extends androidx.databinding.ViewDataBinding {

  public final FrameLayout container;

  public OnboardingNotificationsBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }

  public static OnboardingNotificationsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Passes androidx.databinding.DataBindingUtil.getDefaultComponent() as the binding component to the overload below.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingNotificationsBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object bindingComponent) {
      // The result is cast to this type, so a binding of any other type for this layout would
      // throw ClassCastException.
      return (OnboardingNotificationsBinding) inflateInternal(inflater, Layout.fragment_onboarding2_notifications, root, attachToRoot, bindingComponent);
  }
}
