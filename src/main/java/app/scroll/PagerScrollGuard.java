/*
 * Holds a ViewPager2, a c_2 delegate and a RecyclerView as passed to the constructor;
 * isScrollLocked returns pagerDelegate.l() directly, with no caching.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.c_2;

public final class PagerScrollGuard {

  public final ViewPager2 viewPager;
  public final c_2 pagerDelegate;
  public final RecyclerView recyclerView;

  public PagerScrollGuard(ViewPager2 viewPager, c_2 pagerDelegate,
      RecyclerView recyclerView) {
    this.viewPager = viewPager;
    this.pagerDelegate = pagerDelegate;
    this.recyclerView = recyclerView;
  }

  public boolean isScrollLocked() {
    return pagerDelegate.l();
  }
}
