package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.callback.ClickListenerImpl;
import app.location.search.SavedLocationTextKt;
import app.location.search.UserLocation;
import app.onboarding.location.UserLocationListener;

/**
 * The root view is itself the TextView. Dirty bits are 0x1 view model, 0x2 location and 0x4
 * initial pass.
 */
public class LocationTextBindingImpl extends LocationTextBinding implements ClickListenerImpl.ClickHandler {

  public static final y4.o_2.i_2 sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public final TextView text;

  public final View.OnClickListener mCallback;

  public long mDirtyFlags = -1L;

  public LocationTextBindingImpl(final y4.e_2 bindingComponent,
      final View root) {
    this(bindingComponent, root, y4.o_2.A(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public LocationTextBindingImpl(y4.e_2 bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 0, the root, is the only view; none are found by id.
    this.text = (android.widget.TextView) bindings[0];
    this.text.setTag(null);
    J(root);
    // listeners
    mCallback = new ClickListenerImpl(this, 1);
    x();
  }

  @Override
  public boolean v() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void x() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    F();
  }

  @Override
  public boolean K(int variableId, Object variable) {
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
        // 0x1 lies outside 0x6, so changing the listener rebinds nothing. onClick reads mViewModel
        // at tap time.
        mDirtyFlags |= 1;
    }
    d(1);
    super.F();
  }

  public void setLocation(UserLocation Location) {
    this.mLocation = Location;
    synchronized(this) {
        mDirtyFlags |= 2;
    }
    d(2);
    super.F();
  }

  @Override
  public boolean B(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void m() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    UserLocation location = mLocation;

    // 0x6 means the location changed or this is the initial pass.
    boolean flag0 = (dirtyFlags & 0x6L) != 0;
    SpannableStringBuilder locationToSpannable = null;
    if (flag0) {
        // read location.toSpannable()
        locationToSpannable = SavedLocationTextKt.toSpannable(location);
    }
    // The click listener is attached on the initial pass only.
    if ((dirtyFlags & 0x4L) != 0) {
        this.text.setOnClickListener(mCallback);
    }
    if (flag0) {
        z4.b_2.b(this.text, locationToSpannable);
    }
  }
  // Listener Stub Implementations
  // callback impl #1
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
  // There is a single listener, so sourceId is ignored. mLocation is read at tap time and may be
  // null.
  UserLocationListener viewModel = mViewModel;
  UserLocation location = mLocation;
  boolean viewModelJavaLangObjectNull = false;

  viewModelJavaLangObjectNull = (viewModel) != (null);
  if (viewModelJavaLangObjectNull) {
    viewModel.onUserLocationChanged(location);
  }
  }
}
