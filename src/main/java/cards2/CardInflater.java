/*
 * Inflates the layout of the style behind a view type, sizes it for a staggered grid, and hands
 * the style to the resulting card view.
 */
package cards2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.cardlayout.CardLayoutConfig;
import app.cardlayout.CardListBuilder;

import cards.CardView;

public class CardInflater {

    public static View inflateCard(ViewGroup parent, CardListBuilder model, int viewType) {
        CardLayoutConfig config = model.getStyle(viewType);

        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View cardView = LayoutInflater.from(parent.getContext()).inflate(
                config.getLayoutId(),
                parent,
                false
        );
        // The cast requires the list to use a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) cardView.getLayoutParams();
        // Example: with 2 columns, a span of 2 fills the whole row and a span of 1 does not.
        layoutParams.setFullSpan(
                config.getSpan() == model.getColumns()
        );
        // Example: span 2 with a row count of 150 gives a width of 300.
        layoutParams.width = config.getSpan() * model.getRowCount();
        layoutParams.height = config.getHeight();
        cardView.setLayoutParams(layoutParams);
        // Every style's root view must be a CardView, or this cast throws.
        CardView cardViewView = (CardView) cardView;
        cardViewView.refreshCard();
        cardViewView.setCardLayoutConfig(config);
        return cardView;
    }

}
