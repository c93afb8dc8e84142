/*
 * Decides whether scrolling should be held back by looking at the children a LinearLayoutManager
 * currently has laid out. hasGaplessChildren checks that their extents along the orientation,
 * margins included, join end to end from the start edge; hasLayoutChanging walks each child tree
 * for a running LayoutTransition. blocksScroll blocks only while a transition runs and the
 * children are not already a gapless run of two or more.
 */
package app.scroll;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Inspects the children laid out by a LinearLayoutManager for gaps between them
 * and for running layout transitions.
 */
public final class ScrollBlockChecker {
  /**
   * Shared zero-margin params, only read, standing in for children whose params carry no margins.
   */
  public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS =
      new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

  static {
    EMPTY_MARGINS.setMargins(0, 0, 0, 0);
  }

  public LinearLayoutManager layoutManager;

  public ScrollBlockChecker(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public final boolean hasGaplessChildren() {
    int childCount = layoutManager.getChildCount();
    if (childCount == 0) {
      return true;
    }
    boolean isHorizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
    // Each row is one child's [start, end] along the scroll axis, widened by its margins.
    int[][] moreScrolling = new int[childCount][2];
    for (int i = 0; i < childCount; i++) {
      View child = layoutManager.getChildAt(i);
      if (child == null) {
        throw new IllegalStateException("null view contained in the view hierarchy");
      }
      ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
      ViewGroup.MarginLayoutParams marginParams;
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
      } else {
        marginParams = EMPTY_MARGINS;
      }
      moreScrolling[i][0] = isHorizontal ? child.getLeft() - marginParams.leftMargin : child.getTop() - marginParams.topMargin;
      moreScrolling[i][1] = isHorizontal ? child.getRight() + marginParams.rightMargin : child.getBottom() + marginParams.bottomMargin;
    }
    Arrays.sort(moreScrolling, new Comparator<int[]>() {
      @Override
      public int compare(int[] lhs, int[] rhs) {
        return lhs[0] - rhs[0];
      }
    });
    // Sorted by start, every child must begin exactly where the previous one ends; an overlap
    // fails this just as a gap does.
    for (var i = 1; i < childCount; i++) {
      if (moreScrolling[i - 1][1] != moreScrolling[i][0]) { // gap between neighbouring children
        return false;
      }
    }
    int[] listBounds = moreScrolling[0]; // first child starts at or before 0 and the last one ends at least the first child's extent further
    // Example, vertical: [0,100] and [100,200] pass, since 0 <= 0 and 200 >= 100; [10,110] and
    // [110,210] fail the first test.
    return listBounds[0] <= 0 && moreScrolling[childCount - 1][1] >= listBounds[1] - listBounds[0];
  }

  public final boolean hasLayoutChanging() {
    var children = layoutManager.getChildCount();
    for (int i = 0; i < children; i++) {
      if (isLayoutChanging(layoutManager.getChildAt(i))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks if scrolling should be blocked.
   */
  public boolean blocksScroll() {
    var hasGaplessChildren = hasGaplessChildren();
    // A single child never counts as visible content, so it can still block while animating; with
    // no children hasLayoutChanging is false and nothing blocks.
    var alreadyHasSomeVisibleContent = hasGaplessChildren && layoutManager.getChildCount() > 1;
    return !alreadyHasSomeVisibleContent && hasLayoutChanging();
  }

  /**
   * Returns true if the view or any of its descendants is running a layout-changing transition.
   */
  public static boolean isLayoutChanging(View view) {
    // A null or non-group view returns false; the search stops at the first changing transition
    // found.
    if (view instanceof ViewGroup viewGroup) {
      LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
      if (layoutTransition != null && layoutTransition.isChangingLayout()) {
        return true;
      }
      var children = viewGroup.getChildCount();
      for (int i = 0; i < children; i++) {
        if (isLayoutChanging(viewGroup.getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }
}
