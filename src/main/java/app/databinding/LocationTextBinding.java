/*
 * Abstract base holding the two variables, a location and a listener, that LocationTextBindingImpl
 * binds to its single text view.
 */
package app.databinding;

import android.view.View;

import app.location.search.UserLocation;
import app.onboarding.location.UserLocationListener;

public abstract class LocationTextBinding extends androidx.databinding.ViewDataBinding {

  public UserLocation mLocation;

  public UserLocationListener mViewModel;

  public LocationTextBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
