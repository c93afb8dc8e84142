package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.model.AdItem;

import cards.CardView;

import listeners.HeaderListener;

/**
 * Holds a group's header or footer card: shows the group and turns its taps into calls on the
 * screen's listener. The title (or the footer) opens the group's topic, the header text its link.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder implements CardBindable, HeaderListener {
    public AdItem item;
    public app.cardlisteners.HeaderListener listener;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public final void attachListener(app.cardlisteners.HeaderListener listener) {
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
    public void onClick() {
        listener.onActionClick();
    }

    @Override
    public void onHeaderTextClick() {
        listener.onLinkClick();
    }

    @Override
    public void onSwitchToggled(boolean isChecked) {
        // the grid's headers carry no switch setting of their own
    }
}
