package au.net.rentatia.apollo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.DebugLog;

/**
 * A variation of {@link androidx.recyclerview.widget.StaggeredGridLayoutManager} which enforces fixed dimensions on Items inside a grid.
 */
public class BrowseLayoutManager extends StaggeredGridLayoutManager {

    private static final String TAG = "BrowseLayoutManager";
    /**
     * Calculated max height measured for the row content height of an item.
     * When drawing grid row, drawn items will adopt this height so that they look uniform.
     */
    public int maxHeight;

    /**
     * Constructor used when the layout manager is declared in XML; RecyclerView passes attributes
     * and style references through to the staggered grid.
     */
    public BrowseLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        DebugLog.d(TAG, "onMeasure - STATE: " + state);

        /*
            START: Resize the height of items in Masonry Layout to fit height of largest item.
         */
        if (getChildCount() > 1 && getSpanCount() > 1) {
            int rows = (int) Math.ceil((double) getChildCount() / getSpanCount());
            for (int j = 0; j < rows; j++) {
                int firstItem = getSpanCount() * j;
                // With s of 3, row 2 covers positions 6 to 8 inclusive.
                int lastItem = Math.min(firstItem + getSpanCount() - 1, getChildCount() - 1);

                for (int k = firstItem; k <= lastItem; k++) {
                    View viewAtK = getChildAt(k);
                    int currentHeight = viewAtK.getHeight();
                    DebugLog.d(TAG, "Resizing children - current row: " + j + "; position: " + k + "; original height: " + currentHeight + "; maxHeight before comparison: " + maxHeight);
                    // maxHeight only grows here and nothing in this class lowers it, so the value
                    // carries over from earlier rows and earlier measure passes.
                    if (maxHeight < currentHeight) {
                        maxHeight = currentHeight;
                    }
                }

                DebugLog.d(TAG, "Resizing children - current row: " + j + "; final maxHeight: " + maxHeight);

                // All heights in the row are read before any is rewritten, so one resized item
                // cannot change the comparison for its neighbours.
                for (int l = firstItem; l <= lastItem; l++) {
                    View viewAtL = getChildAt(l);
                    ViewGroup.LayoutParams layoutParams = viewAtL.getLayoutParams();
                    layoutParams.height = maxHeight;
                    viewAtL.setLayoutParams(layoutParams);
                }
            }
        }
        /*
            END: Resize the height of items in Masonry Layout to fit height of largest item.
         */
    }

}
