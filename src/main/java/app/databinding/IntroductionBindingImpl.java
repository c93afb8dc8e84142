/*
 * Maps the layout's five id-carrying views into a six-slot bindings array and passes them to
 * IntroductionBinding. No expressions are bound here: executeBindings only clears the dirty flag,
 * so the only state kept is whether a binding pass is still pending. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.resources.ViewIds;

public class IntroductionBindingImpl extends IntroductionBinding  {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id is keyed to its slot in the array returned by mapBindings; slot 0 is the root
    // layout, so the casts in the constructor must follow these indexes.
    sViewsWithIds.put(ViewIds.introduction_background_image, 1);
    sViewsWithIds.put(ViewIds.toolbar_logo, 2);
    sViewsWithIds.put(ViewIds.introduction_intro_title, 3);
    sViewsWithIds.put(ViewIds.introduction_intro_subtitle, 4);
    sViewsWithIds.put(ViewIds.intro_action_button, 5);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public IntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public IntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already set every dirty bit; invalidateAll narrows them to 0x1 and
    // schedules the first binding pass.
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
