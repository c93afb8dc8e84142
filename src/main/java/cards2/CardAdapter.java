/*
 * Turns the entries of a CardListBuilder into RecyclerView rows. Each entry's style index is used
 * as its view type. onCreateViewHolder inflates that style through CardInflater and picks a
 * placeholder, header or content holder from the style's layout id. onBindViewHolder then passes
 * the entry's item to the holder, but only when matchesItem accepts the pairing. The adapter keeps
 * no copy of the entries and reads the shared model on every call, so the model must agree with
 * the changes RecyclerView has been notified of.
 */
package cards2;

import app.ads.model.AdItem;
import app.ads.model.ArticleSummary;
import app.ads.model.CardData;
import app.cardlayout.CardListBuilder;
import app.res.LayoutIds;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.net.rentatia.dls.dlscomponents.cards.views.CardCover;
import au.net.rentatia.dls.dlscomponents.cards.views.CardCoverNew;
import au.net.rentatia.dls.dlscomponents.cards.views.CardFooter;
import au.net.rentatia.dls.dlscomponents.cards.views.CardHeader;
import au.net.rentatia.dls.dlscomponents.cards.views.CardLarge;
import au.net.rentatia.dls.dlscomponents.cards.views.CardMedium;
import au.net.rentatia.dls.dlscomponents.cards.views.CardSmall;
import au.net.rentatia.dls.dlscomponents.rating.RatingCard;
import au.net.rentatia.dls.dlscomponents.rating.RatingData;
import au.net.rentatia.dls.dlscomponents.utility.UtilityCard;

import utility.UtilityData;

import holders.CardBindable;
import holders.ContentViewHolder;
import holders.HeaderViewHolder;
import holders.PlaceholderViewHolder;

/**
 * Abstract only in how holders are built. View types and matching are fixed here, since
 * getItemViewType and matchesItem are final.
 */
public abstract class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The reference is final but the model's contents are not. Item count, view types and bound
     * items are all read live from it.
     */
    public final CardListBuilder model;

    /**
     * The model must be non-null, because the first getItemCount dereferences it.
     */
    public CardAdapter(CardListBuilder model) {
        this.model = model;
    }

    // Whether the holder's card view is able to display the given item.
    public final boolean matchesItem(RecyclerView.ViewHolder holder, AdItem item) {
        // A null item yields false, so onBindViewHolder skips binding instead of failing.
        if (holder == null || item == null) {
            return false;
        }

        // A CardData item matches only header or footer views. The branches are tried in order,
        // and the first type that fits decides.
        if (item instanceof CardData && (holder.itemView instanceof CardHeader || holder.itemView instanceof CardFooter)) {
            return true;
        } else if (item instanceof UtilityData && holder.itemView instanceof UtilityCard) {
            return true;
        } else if (item instanceof RatingData && holder.itemView instanceof RatingCard) {
            return true;
        } else {
            // UtilityData and RatingData items are excluded here even if they are also
            // ArticleSummary. Example: a RatingData item in a CardSmall view fails the RatingCard
            // test above, is excluded here, and returns false.
            return item instanceof ArticleSummary && !(item instanceof UtilityData || item instanceof RatingData) && (holder.itemView instanceof CardMedium || holder.itemView instanceof CardLarge || holder.itemView instanceof CardSmall || holder.itemView instanceof CardCover || holder.itemView instanceof CardCoverNew);
        }
    }

    @Override
    public int getItemCount() {
        // An empty entry list gives zero rows, and RecyclerView then calls no create or bind.
        return model.getEntries().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The style index doubles as the view type. Entry style 3 leads to view type 3, and
        // onCreateViewHolder then reads getStyle(3), so every index must be valid for getStyle.
        return model.getEntries().get(position).getStyleIndex();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Every style index is visited, not just those in use, so a placeholder style gets its
        // pool size before any of its rows appear. A style added after attachment is not covered
        // until the next attach.
        for (int i = 0; i < model.getStyleCount(); i++) {
            if (model.getStyle(i).getLayoutId() == LayoutIds.card_placeholder) {
                // Only placeholder view types get room for 32 recycled views; all other types keep
                // RecyclerView's default limit of 5.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(i, 32);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean invalidCard = holder instanceof PlaceholderViewHolder;
        // Placeholder holders are never bound, and no entry is read for them.
        if (invalidCard) {
            return;
        }
        // When the item does not match, the holder is left exactly as it was. The cast below
        // requires every holder made by createContentViewHolder or createHeaderViewHolder to
        // implement CardBindable.
        if (matchesItem(holder, model.getEntries().get(position).getItem())) {
            ((CardBindable) holder).bind(model.getEntries().get(position).getItem());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation and sizing run before the layout check, so placeholder views are also sized by
        // CardInflater.
        View cardView = CardInflater.inflateCard(parent, model, viewType);

        int layoutId = model.getStyle(viewType).getLayoutId();

        // The placeholder check runs first. The five layout ids below, including card_footer, go
        // to the header holder, and every other layout gets a content holder.
        if (layoutId == LayoutIds.card_placeholder) {
            return new PlaceholderViewHolder(cardView);

        } else if (layoutId == LayoutIds.card_header_switch
                || layoutId == LayoutIds.card_header_always_on_banner
                || layoutId == LayoutIds.card_header_location
                || layoutId == LayoutIds.card_footer
                || layoutId == LayoutIds.card_header) {
            return createHeaderViewHolder(cardView);

        } else {
            return createContentViewHolder(cardView);
        }
    }

    /**
     * The returned holder should bind the items that matchesItem accepts for its view, because
     * onBindViewHolder passes it exactly those.
     */
    public abstract ContentViewHolder createContentViewHolder(View cardView);

    public abstract HeaderViewHolder createHeaderViewHolder(View cardView);
}
