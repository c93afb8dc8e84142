/*
 * Abstract base that holds the location text view and two bound variables, a listener and a
 * location, which CurrentLocationBindingImpl reads when it rebinds and when the text is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.location.search.UserLocation;
import app.onboarding.location.UserLocationListener;

public abstract class CurrentLocationBinding extends androidx.databinding.ViewDataBinding {

  public final TextView currentLocationText;

  public UserLocationListener mViewModel;

  public UserLocation mLocation;

  public CurrentLocationBinding(Object bindingComponent, View root, int localFieldCount,
      TextView currentLocationText) {
    super(bindingComponent, root, localFieldCount);
    this.currentLocationText = currentLocationText;
  }
}
