/*
 * Binds a UserLocation into a clickable text view and forwards clicks to a UserLocationListener.
 * Each setter stores its variable, sets its dirty bit (0x1 listener, 0x2 location) and requests a
 * rebind, while invalidateAll sets only 0x4. executeBindings takes and clears the flags under the
 * lock. It formats the location when 0x2 or 0x4 is set and attaches the click listener only when
 * 0x4 is set. Clicks come back through onClick, which reads both fields at the moment of the
 * click.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.ClickListenerImpl;
import app.location.search.SavedLocationTextKt;
import app.location.search.UserLocation;
import app.onboarding.location.UserLocationListener;
import app.resources.ViewIds;

public class CurrentLocationBindingImpl extends CurrentLocationBinding implements ClickListenerImpl.ClickHandler {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Puts the view found by this id into slot 2 of the bindings array; the constructor hands slot
    // 2 to the base class as currentLocationText.
    sViewsWithIds.put(ViewIds.current_location_text, 2);
  }

  public final ConstraintLayout rootLayout;

  public final TextView currentLocationText2;

  public final View.OnClickListener mCallback;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it, so the first
   * rebind sees only 0x4.
   */
  public long mDirtyFlags = -1L;

  public CurrentLocationBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // The three-slot array is read by the constructor below: slot 0 is the root layout, slot 1 the
    // text view that is bound, and slot 2 the base class's text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public CurrentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.currentLocationText2 = (android.widget.TextView) bindings[1];
    this.currentLocationText2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ClickListenerImpl(this, 1);
    // Leaves only 0x4 set, so the first rebind attaches the click listener and writes the text
    // even before any variable is set, using a null location.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial all-ones value, counts as a pending rebind.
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

    // 0x6 joins the location bit and the initial bit, so the text is rebuilt after setLocation or
    // invalidateAll but not after setViewModel alone; the listener is only read at click time.
    boolean flag0 = (dirtyFlags & 0x6L) != 0;
    SpannableStringBuilder locationToSpannable = null;
    if (flag0) {
        // read location.toSpannable()
        locationToSpannable = SavedLocationTextKt.toSpannable(location);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.currentLocationText2.setOnClickListener(mCallback);
    }
    if (flag0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentLocationText2, locationToSpannable);
    }
  }
  // Listener Stub Implementations
  // callback impl #1
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
  UserLocationListener viewModel = mViewModel;
  UserLocation location = mLocation;
  boolean viewModelJavaLangObjectNull = false;

  // A click before setViewModel is ignored, while a null location is passed on unchanged.
  viewModelJavaLangObjectNull = (viewModel) != (null);
  if (viewModelJavaLangObjectNull) {
    viewModel.onUserLocationChanged(location);
  }
  }
}
