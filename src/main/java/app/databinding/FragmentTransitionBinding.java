/*
 * Binds a layout that holds only a root ConstraintLayout and a FrameLayout container, with no
 * variables and no values to write. It extends OnboardingNotificationsBinding, so the container
 * found by id is handed to that base class. The dirty flags only report whether the single initial
 * rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

public class FragmentTransitionBinding extends OnboardingNotificationsBinding {

  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 comes from this id lookup, and the constructor casts it to FrameLayout as the base
    // class's container.
    sViewsWithIds.put(ViewIds.fragTransLayout, 1);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public FragmentTransitionBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FragmentTransitionBinding(androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id, although no variable is stored.
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags, because there are no views to update.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
