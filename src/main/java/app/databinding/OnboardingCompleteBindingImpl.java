/*
 * Maps the three id-carrying views of its layout into a four-slot bindings array and hands them to
 * OnboardingCompleteBinding in constructor order: button, image, text. With no observed fields and
 * no bound expressions, executeBindings only clears the dirty flag, and hasPendingBindings reports
 * true until that happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.resources.ViewIds;

public class OnboardingCompleteBindingImpl extends OnboardingCompleteBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.avatar, 1);
    sViewsWithIds.put(ViewIds.title, 2);
    sViewsWithIds.put(ViewIds.actionButton, 3);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public OnboardingCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: index 0 for the root layout and 1 to 3 as assigned in sViewsWithIds, so a
    // changed index there must be matched in the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public OnboardingCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
