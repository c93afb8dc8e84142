/*
 * Holds final references to one MaterialButton, two ImageViews and two TextViews of a data-bound
 * layout. The constructor forwards the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view as passed; subclasses supply the views after mapping the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class IntroductionBinding extends androidx.databinding.ViewDataBinding {
  public final MaterialButton actionButton;

  public final ImageView backgroundImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView logoImage;

  public IntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ImageView backgroundImage, TextView titleText,
      TextView subtitleText, ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
  }
}
