/*
 * Binds a UserLocation into a layout whose root is one clickable text view and sends clicks to a
 * UserLocationListener. Each setter stores its variable, sets its dirty bit (0x1 listener, 0x2
 * location) and requests a rebind, while invalidateAll sets 0x4. executeBindings takes and clears
 * the flags under the lock. It writes the formatted location for 0x2 or 0x4 and attaches the click
 * listener only for 0x4. onClick reads both fields when the click happens.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.callback.ClickListenerImpl;
import app.location.search.SavedLocationTextKt;
import app.location.search.UserLocation;
import app.onboarding.location.UserLocationListener;

public class LocationTextBindingImpl extends LocationTextBinding implements ClickListenerImpl.ClickHandler {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id lookup table, the single slot the constructor reads is the root, which it takes as
   * the text view.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final TextView text;

  public final View.OnClickListener mCallback;

  public long mDirtyFlags = -1L;

  public LocationTextBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public LocationTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0);
    this.text = (android.widget.TextView) bindings[0];
    this.text.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ClickListenerImpl(this, 1);
    // Leaves only 0x4 set, so the first rebind attaches the click listener and writes the text for
    // a location that is still null.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 1 and 2 select the listener and the location; any other id is reported as not handled by
    // returning false.
    if (1 == variableId) {
        setViewModel((UserLocationListener) variable);
    }
    else if (2 == variableId) {
        setLocation((UserLocation) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(UserLocationListener ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setLocation(UserLocation Location) {
    this.mLocation = Location;
    synchronized(this) {
        mDirtyFlags |= 2;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    UserLocation location = mLocation;

    // Bits 0x2 and 0x4 both force the text to be rebuilt; a listener change alone leaves the text
    // as it is.
    boolean flag0 = (dirtyFlags & 0x6L) != 0;
    SpannableStringBuilder locationToSpannable = null;
    if (flag0) {
        // read location.toSpannable()
        locationToSpannable = SavedLocationTextKt.toSpannable(location);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.text.setOnClickListener(mCallback);
    }
    if (flag0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, locationToSpannable);
    }
  }
  // Listener Stub Implementations
  // callback impl #1
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
  UserLocationListener viewModel = mViewModel;
  UserLocation location = mLocation;
  boolean viewModelJavaLangObjectNull = false;

  // A click before any listener is set does nothing; the location is passed even when null.
  viewModelJavaLangObjectNull = (viewModel) != (null);
  if (viewModelJavaLangObjectNull) {
    viewModel.onUserLocationChanged(location);
  }
  }
}
