package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

/**
 * Binds a layout with no variables and no observed fields. Only its FrameLayout is exposed, as
 * container.
 */
public class FragmentTransitionBinding extends OnboardingNotificationsBinding {

  public static final y4.o_2.i_2 sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Puts the fragTransLayout view in slot 1, which the constructor passes on as container.
    sViewsWithIds.put(ViewIds.fragTransLayout, 1);
  }

  public final ConstraintLayout rootLayout;

  public long mDirtyFlags = -1L;

  public FragmentTransitionBinding(final y4.e_2 bindingComponent,
      final View root) {
    this(bindingComponent, root, y4.o_2.A(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public FragmentTransitionBinding(y4.e_2 bindingComponent,
      final View root, final Object[] bindings) {
    // Slot 0 is the root and slot 1 the container. It has 0 observed fields.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    J(root);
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
        // The single bit 0x1 marks the initial pass. m() binds nothing, so it only clears that
        // bit.
        mDirtyFlags = 1;
    }
    F();
  }

  @Override
  public boolean K(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  public boolean B(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void m() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
