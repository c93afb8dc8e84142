package app.renrifen;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.Logger;

/**
 * Utility that provides helper methods for dealing with accessibility.
 */
public class AccessibilityUtils
{
  public static final String TAG = "d";

  /**
   * For a given Context, get the font scale.
   *
   * @param context
   *            the Context to get application resources.
   * @return the font scale.
   */
  public static float fontScale(final Context context)
  {
    float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    float density = context.getResources().getDisplayMetrics().density;
    // Ratio of font-scaled to plain density, e.g. 3.3 / 3.0 gives 1.1 when the system font size is
    // 110%.
    float scale = scaledDensity / density;
    Logger.logDebug(TAG, "Scaled density: " + scaledDensity + "; Regular density: " +
        density + "; Font scale diff: " + scale);
    return scale;
  }

  /*
   * If a RecyclerView needs to put accessibility focus on a new article (done by a call to
   * sendAccessibilityEvent(8) on the root layout of the item view in the RecyclerView),
   * then it should call this. It waits for the given delay, then gets the layout manager
   * for the recycler view, gets the item view for the given index, and calls
   * sendAccessibilityEvent.
   */
  public static void focusItemDelayed(final RecyclerView recyclerView, final int index, final long millis)
  {
    if (recyclerView == null)
    {
      return;
    }

    // The item view is looked up only when the delay ends, not now; if it is not laid out by then,
    // nothing is sent.
    recyclerView.postDelayed(() -> focusItem(recyclerView, index), millis);
  }

  /*
   * Very much like {@code #focusItemDelayed}, except directly focuses view
   */
  public static void focusViewDelayed(View view, final long millis) {
    if (view == null) {
      return;
    }

    view.postDelayed(() -> focusView(view), millis);
  }

  /**
   * recyclerView must not be null here; only the delayed variant checks for it.
   */
  public static void focusItem(final RecyclerView recyclerView, final int index)
  {
    View view = null;
    // Without a layout manager no view is looked up and no event is sent.
    if (recyclerView.getLayoutManager() != null)
    {
      view = recyclerView.getLayoutManager().findViewByPosition(index);
    }

    if (view != null)
    {
      view.sendAccessibilityEvent(8);
    }
  }

  public static void focusView(final View view) {
    if (view != null) {
      view.sendAccessibilityEvent(8);
    }
  }

  public static void scrollToPosition(final RecyclerView recyclerView, final int index) {
    recyclerView.scrollToPosition(index);
  }

  public static void scrollToPositionWhenReady(final RecyclerView recyclerView, final int index) {
    // Does nothing without an adapter; otherwise the scroll is posted to the view's queue instead
    // of running at once.
    if (recyclerView == null || recyclerView.getAdapter() == null) {
      return;
    }

    recyclerView.post(() -> scrollToPosition(recyclerView, index));
  }
}
