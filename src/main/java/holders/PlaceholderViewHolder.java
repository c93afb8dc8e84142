package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an empty cell that keeps a wide card's span in the grid; it binds nothing.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
