package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.model.AdAsset;
import app.ads.model.AdItem;

import au.net.rentatia.dls.dlscomponents.rating.RatingFlow;

import cards.CardView;

import listeners.CardClickListener;
import listeners.EditHomeListener;

/**
 * Holds a content card (article, rating or utility card): shows the bound item and turns the
 * card's taps into calls on the screen's listener.
 */
public class ContentViewHolder extends RecyclerView.ViewHolder implements CardBindable, CardClickListener, EditHomeListener {
    public AdItem item;
    public app.cardlisteners.CardClickListener listener;

    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public final void attachListener(app.cardlisteners.CardClickListener listener) {
        this.listener = listener;
        ((CardView) itemView).setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(AdItem item) {
        this.item = item;
        ((CardView) itemView).setData(item);
    }

    @Override
    public void onCardClicked() {
        listener.onItemClick();
    }

    @Override
    public void onTopicSelected(AdAsset topic) {
        // the grid's screens take no topic taps; a tap elsewhere on the card still opens it
    }

    @Override
    public void onEvent(RatingFlow.Event event) {
        if (listener instanceof app.cardlisteners.RatingListener) {
            ((app.cardlisteners.RatingListener) listener).onRatingSelected(event);
        }
    }

    @Override
    public void onEditHome() {
        listener.onEditHomeClick();
    }
}
